package unnamed;

import androidx.annotation.NonNull;

/**
 * The page layout of one group of the main tab's categories: the tabs the app makes itself (pinned, pin introduction, interest sub tab).
 */
public final class TabFeedListAdapter extends CardFeedListAdapter {
    @NonNull
    public final FeedTab2 tabs;

    public TabFeedListAdapter(@NonNull MultiListener listener, @NonNull FeedTab2 tabs) {
        super(listener);
        this.tabs = tabs;
    }

    @Override
    public boolean isFullWidth(@NonNull KeyedItem item) {
        FeedConfig2 config = FeedConfig2.from(item);
        return config != null && config.isSpecial();
    }
}
