/*
 * Load callback for a NewsCardItem that clears its loading flag and informs the card's listeners
 * of the outcome. Listeners receive either a FeedResult built from the article content or
 * onDetach.
 */
package unnamed;

import com.opera.android.recommendations.newsfeed_adapter.NewsCardItem;

import java.util.HashSet;
import java.util.Iterator;

public final class NewsFeedCallbacks
implements LoadCallback {
    public final NewsCardItem item;

    public NewsFeedCallbacks(NewsCardItem newsCardItem) {
        this.item = newsCardItem;
    }

    @Override
    public final void onFailed() {
        NewsCardItem newsCardItem = this.item;
        newsCardItem.loading = false;
        // Iterating a copy lets listeners add or remove themselves during the callback.
        Iterator iterator = new HashSet(newsCardItem.listeners).iterator();
        while (iterator.hasNext()) {
            ((ArticleCardModel.Listener)iterator.next()).onDetach();
        }
    }

    @Override
    public final void onLoaded(Object data) {
        NewsCardItem newsCardItem = this.item;
        newsCardItem.loading = false;
        ArticleContent loadedPage = newsCardItem.article.content;
        // Results are sent only when setSelected(true) returns true and the article has content;
        // every other case detaches the listeners.
        if (newsCardItem.setSelected(true) && loadedPage != null) {
            Iterator iterator = new HashSet(newsCardItem.listeners).iterator();
            while (iterator.hasNext()) {
                ((ArticleCardModel.Listener)iterator.next()).onResult(new FeedResult(loadedPage.entries, loadedPage.extraEntries));
            }
        } else {
            Iterator iterator = new HashSet(newsCardItem.listeners).iterator();
            while (iterator.hasNext()) {
                ((ArticleCardModel.Listener)iterator.next()).onDetach();
            }
        }
    }
}
