package unnamed;

import com.opera.android.browser.Browser;
import com.opera.android.browser.BrowserNavigation;

/**
 * A call that a page's script made off the main thread, posted to run there. kind picks the call: 1 is
 * SocialJsInterface.redirect, which opens the address the page names (second) as a social page in a new tab; first
 * is the page's other argument.
 */
public final class PendingCall implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public PendingCall(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            BrowserNavigation.forUrl((String) second).setOrigin(Browser.UrlOrigin.SocialInternalPage).setNewTab(true).open();
        }
    }
}
