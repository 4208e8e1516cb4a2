package unnamed;

import com.opera.android.news.social.widget.FeedRecyclerView;

/**
 * Runs after a layout pass of a feed page's list that no scroll caused (items changed, animations
 * ended): the rows now on screen are reported as visible, so a load-more row that came into view
 * this way still loads the next page.
 */
public final class LayoutCheckTask implements Runnable {
    public final FeedItemHolder page;

    public LayoutCheckTask(FeedItemHolder page) {
        this.page = page;
    }

    @Override
    public final void run() {
        FeedRecyclerView list = page.recyclerView;
        if (!page.isAttached() || list == null) {
            return;
        }
        list.onHoldersVisible(list.getCurrentVisibilityHolders());
    }
}
