package unnamed;

import androidx.annotation.Nullable;

/**
 * Keeps which start page tab and page are in front. A change is held until flush(), which the
 * tabs controller calls when the feed pauses or stops, and then handed to the tab and page
 * listeners (null when nothing is in front).
 */
public final class TabVisibilityTracker {
    @Nullable
    public Consumer2<KeyedItem> tabListener;
    @Nullable
    public Consumer2<FeedViewHolder> pageListener;
    @Nullable
    public KeyedItem tab;
    @Nullable
    public FeedViewHolder page;
    public boolean pending;

    public void setListeners(@Nullable Consumer2<KeyedItem> tabListener, @Nullable Consumer2<FeedViewHolder> pageListener) {
        this.tabListener = tabListener;
        this.pageListener = pageListener;
    }

    public void update(@Nullable KeyedItem tab, @Nullable FeedViewHolder page) {
        if (tab == this.tab && page == this.page) {
            return;
        }
        this.tab = tab;
        this.page = page;
        pending = true;
    }

    public void flush() {
        if (!pending) {
            return;
        }
        pending = false;
        if (tabListener != null) {
            tabListener.accept(tab);
        }
        if (pageListener != null) {
            pageListener.accept(page);
        }
    }
}
