/*
 * Deferred UI work chosen by kind: kind 0 finishes a feed backend response, and any other kind
 * scrolls a publisher page to its last article. The three Object fields are cast differently per
 * kind, so the creator must pass matching types.
 */
package unnamed;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.recommendations.newsfeed_adapter.PublisherDetailFragment;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;
import com.opera.android.startpage.layout.feed_specific.StartPageScrollTracker;

import org.json.JSONObject;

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
            case 0: {
                // Enclosing backend instance of the response handler
                var outer = ((NewsFeedBackend.ResponseHandler) target).outer;

                // A stopped backend drops the response and leaves its loading state as it was.
                if (!outer.stopped) {

                    // Loading is cleared before the response is handled, so handleResponse already
                    // runs with loading set to false.
                    outer.setLoading(false);
                    outer.handleResponse((NewsFeedBackend.RequestInfo) secondArg, (JSONObject) thirdArg, false);
                    if (outer.kind !=
                            NewsFeedBackend.RequestKind.OFFLINE_READING_SETTING) {
                        FeedTab.updateSetting("cur_city_id", false);
                    }
                }
                break;
            }
            default: {
                int i = PublisherDetailFragment.instanceCount;
                final PublisherDetailFragment fragment = (PublisherDetailFragment) target;
                // Scrolling is tried only while the fragment is attached and not being removed; a
                // negative index means no article was found, and pendingScroll then keeps its
                // value.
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
