package unnamed;

import androidx.annotation.Nullable;

/** An activity with the main screen's bottom tabs: the tab shown now (null before the tabs are there). */
public interface MainTabHost {
    @Nullable
    FeedTab.Section getCurrentTab();
}
