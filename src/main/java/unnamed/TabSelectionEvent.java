package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;

/** Posted when a tab was selected or unselected; tabId is the page's id where the sender knows it. */
public final class TabSelectionEvent {
    @NonNull
    public final BrowserTab tab;
    @Nullable
    public final String tabId;
    @Nullable
    public final Boolean selected;

    public TabSelectionEvent(@NonNull BrowserTab tab, @Nullable String tabId, @Nullable Boolean selected) {
        this.tab = tab;
        this.tabId = tabId;
        this.selected = selected;
    }
}
