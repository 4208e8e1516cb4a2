package unnamed;

import com.opera.android.recommendations.newsfeed_adapter.FeedListFragment;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;
import com.opera.android.startpage.layout.feed_specific.StartPageScrollTracker;

/**
 * Runnable whose behaviour is chosen by kind; target, secondArg and thirdArg are cast to different
 * types in each case, so the caller must pair them with kind.
 */
public final class FeedCallbackTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object secondArg;
    public final Object thirdArg;

    public FeedCallbackTask(
            Object target,
            Object secondArg,
            Object thirdArg,
            int kind) {
        this.kind = kind;
        this.target = target;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                int i = FeedListFragment.instanceCount;
                final FeedListFragment fragment = (FeedListFragment) target;
                // Scrolls only while the fragment is added, not detached and not being removed;
                // pendingScroll stays set otherwise, and also when no article index is found.
                if (!fragment.isDetached() && fragment.isAdded()
                        && !fragment.isRemoving()) {
                    int index = ArticleIndexFinder.findLastArticleIndex((StartPageRecyclerView) secondArg);
                    if (index >= 0) {
                        ((StartPageScrollTracker) thirdArg).scrollTo(index, 0, null);
                        fragment.pendingScroll = false;
                    }
                }
                break;
            }
        }
    }
}
