package unnamed;

import com.opera.android.browser.BrowserTab;

/** Event: a tab was removed. */
public final class TabRemoved {
    public final BrowserTab tab;

    public TabRemoved(BrowserTab tab) {
        this.tab = tab;
    }
}
