/*
 * Builds the popup's item list on demand. For an article push it may post a loader to the main
 * thread and block until it finishes or a timeout passes. Otherwise it pulls articles one at a
 * time from a news feed cache created for each call. Items taken from the related list are removed
 * from it, so later calls do not return them again.
 */
package unnamed;

import android.os.ConditionVariable;
import android.os.Handler;

import com.opera.android.App;
import com.opera.android.gcm.PushPopupActivity;
import com.opera.android.news.newsfeed.NewsArticle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Supplies up to count items for the push popup. These are the article's related items when the
 * action is an article push (NewsArticleAction), otherwise articles from the news feed cache.
 */
public final class NewsFeedSupplier implements ValueProvider {
    public final PushPopupActivity activity;
    public final int count;

    public NewsFeedSupplier(PushPopupActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public final Object get() {
        PushPopupActivity activity = this.activity;
        int count = this.count;
        final ClickIntentProvider action = activity.action;
        if (action instanceof NewsArticleAction) {
            NewsArticleAction newsArticle = (NewsArticleAction) action;
            Handler mainHandler = ThreadUtils.mainHandler;
            ConditionVariable lock = new ConditionVariable();
            // The posted task receives this flag, and related items are used only if it is still
            // true afterwards.
            AtomicBoolean logged = new AtomicBoolean(true);
            if (newsArticle.relatedItems == null) {
                ThreadUtils.postToMainThread(
                        new TaskRunnable6(
                                newsArticle,
                                logged,
                                new LoadListener(lock, 2),
                                1
                        )
                );
                // Blocks until the loader opens the lock or TIMEOUT_MS passes; since the loader
                // runs on the main thread, calling get() from the main thread just waits out the
                // timeout.
                lock.block(NewsArticleAction.TIMEOUT_MS);
            }
            if (logged.get()) {
                final ArrayList items = newsArticle.relatedItems;
                if (items != null && !items.isEmpty()) {
                    // The count is clamped to the list size; e.g. count 3 with 5 related items
                    // takes the first 3.
                    List list = items.subList(0, MathUtils.clamp(
                            count, 0,
                            items.size()));
                    final ArrayList taken = new ArrayList(list);
                    // Clearing the sublist removes the taken items from relatedItems, leaving the
                    // other 2 in the example for later calls.
                    list.clear();
                    return taken;
                }
            }
            return Collections.emptyList();
        }
        NewsCache cache = new CacheFactory(App.appContext).createCache(FeedMode.NewsFeed);
        if (cache == null) {
            // A cache that cannot be created gives null, unlike the empty list returned on the
            // article path.
            return null;
        }
        try {
            ArrayList articles = new ArrayList(count);
            while (true) {
                // At most count articles are taken, stopping early when the cache runs out; count
                // 2 with one cached article returns one.
                int i = count - 1;
                if (count <= 0) {
                    return articles;
                }
                NewsArticle article = cache.nextArticle();
                if (article == null) {
                    return articles;
                }
                articles.add(article);
                count = i;
            }
        } catch (IOException e) {
            // A read failure returns null and discards articles already gathered.
            return null;
        }
    }
}
