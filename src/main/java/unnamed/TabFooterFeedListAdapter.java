package unnamed;

import androidx.annotation.NonNull;

/**
 * The page layout of one group of the main tab's categories: the local news pages (local, the current city, a chosen city).
 */
public final class TabFooterFeedListAdapter extends CardFeedListAdapter {
    @NonNull
    public final FeedTab2 tabs;

    public TabFooterFeedListAdapter(@NonNull MultiListener listener, @NonNull FeedTab2 tabs) {
        super(listener);
        this.tabs = tabs;
    }

    @Override
    public boolean isFullWidth(@NonNull KeyedItem item) {
        return FeedConfig2.isLocalNewsCategory(item.getKey());
    }
}
