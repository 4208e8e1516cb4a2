package unnamed;

import androidx.annotation.NonNull;

/**
 * The page layout of one group of the main tab's categories: the pages of the top news cluster.
 */
public final class TabHeaderFeedListAdapter extends CardFeedListAdapter {
    @NonNull
    public final FeedTab2 tabs;

    public TabHeaderFeedListAdapter(@NonNull MultiListener listener, @NonNull FeedTab2 tabs) {
        super(listener);
        this.tabs = tabs;
    }

    @Override
    public boolean isFullWidth(@NonNull KeyedItem item) {
        FeedConfig2 config = FeedConfig2.from(item);
        return config != null && config.isTopNewsCluster();
    }
}
