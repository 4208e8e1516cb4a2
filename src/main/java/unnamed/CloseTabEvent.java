package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;

/**
 * Asks the browser to close a tab: either the given tab (back pressed on an article page) or the
 * tab with the given id (a web page's request through the JS bridge).
 */
public final class CloseTabEvent {
    @Nullable
    public final BrowserTab tab;
    @Nullable
    public final String tabId;

    public CloseTabEvent(@NonNull BrowserTab tab) {
        this.tab = tab;
        this.tabId = null;
    }

    public CloseTabEvent(@NonNull String tabId) {
        this.tab = null;
        this.tabId = tabId;
    }
}
