package unnamed;

import com.opera.android.browser.BrowserTab;

/** Event: a tab was added. */
public final class TabAdded {
    public final BrowserTab tab;

    public TabAdded(BrowserTab tab) {
        this.tab = tab;
    }
}
