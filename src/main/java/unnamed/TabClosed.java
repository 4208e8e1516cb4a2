package unnamed;

import com.opera.android.browser.BrowserTab;

/** Event: a tab was closed. */
public final class TabClosed {
    public final BrowserTab tab;

    public TabClosed(BrowserTab tab) {
        this.tab = tab;
    }
}
