/*
 * Reacts when a publisher detail page's feed refresh finishes, provided the refresh succeeded and
 * the list is live. In article mode it scrolls to the card that shows the selected article. In
 * query or team mode it opens the feed for the pending query or the current team.
 */
package unnamed;

import android.text.TextUtils;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.recommendations.newsfeed_adapter.NewsCardItem;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.layout.feed_specific.StartPageScrollTracker;

import java.util.List;

public final class NewsfeedScrollHelper implements FeedHolder.Listener {
    public final PublisherDetailFragment owner;

    public NewsfeedScrollHelper(PublisherDetailFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onChanged() {
    }

    @Override
    public final void onRefreshFinished(RefreshResult result) {
        int bottomMargin = PublisherDetailFragment.bottomMarginPx;
        PublisherDetailFragment fragment = this.owner;
        // A failed refresh or a missing list view does nothing.
        if (result.succeeded() && fragment.recyclerView != null) {
            NewsFeedBackend feedBackend = App.appState().getNewsFeedBackend();
            if (fragment.feedParams.isArticleMode()) {
                NewsArticle article = feedBackend.selectedArticle;
                if (article != null) {
                    // The list's adapter must be a StartPageBaseAdapter, because it is cast to
                    // read its items.
                    List<FeedItem2> items = ((StartPageBaseAdapter) fragment.recyclerView.getAdapter()).getItems();
                    // Position of the card that shows the selected article, or -1
                    int selectedIndex = -1;
                    for (int i = 0; i < items.size(); i++) {
                        FeedItem2 item = items.get(i);
                        // A card matches when it is a NewsCardItem for this article, or a
                        // ClusterItem whose article group contains it. The first match wins.
                        if (item instanceof NewsCardItem
                                ? ((NewsCardItem) item).article.equals(article)
                                : item instanceof ClusterItem && ((ArticleGroup) ((ClusterItem) item).content).members.contains(article)) {
                            selectedIndex = i;
                            break;
                        }
                    }
                    if (selectedIndex >= 0) {
                        StartPageScrollTracker scrollTracker = new StartPageScrollTracker(fragment.recyclerView);
                        // Position 0 scrolls with no offset, and any later position uses the
                        // bottom margin. For example, index 3 scrolls with bottomMarginPx and
                        // index 0 with 0.
                        scrollTracker.scrollTo(selectedIndex, selectedIndex > 0 ? PublisherDetailFragment.bottomMarginPx : 0, null);
                    }
                    return;
                }
            } else if (fragment.feedParams.isQueryMode() || fragment.feedParams.isTeamMode()) {
                // Query mode uses the pending query and team mode uses the current team id. An
                // empty or null value opens nothing.
                String publisherId = fragment.feedParams.isQueryMode() ? App.appState().getNewsFeedBackend().pendingQuery : App.appState().getNewsFeedBackend().currentTeamId;
                if (!TextUtils.isEmpty(publisherId)) {
                    fragment.openFeed(publisherId);
                }
            }
        }
    }
}
