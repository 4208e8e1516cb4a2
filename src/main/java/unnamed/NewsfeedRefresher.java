/*
 * Keeps an in-memory list of newsfeed articles fetched from the recommendation service with the
 * request held in a LazyValue2 built from the account manager. When that value changes, the list
 * is emptied and refetched. A success replaces the entries, answers and clears the pending
 * callback, stamps startTime, posts a Placeholder event and persists the refresh time. A failure
 * only answers and clears the callback.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.opera.android.App;

import j$.util.DesugarCollections;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Emits events when the article list is refreshed.
 */
public final class NewsfeedRefresher extends ArticleEntriesHolder {

    /**
     * Thirty minutes, that is 1,800,000 ms.
     */
    public static final long REFRESH_INTERVAL = TimeUnit.MINUTES.toMillis(30);

    @NonNull public final NewsFeedStore store;
    @NonNull public final RecommendationServices recommendations;
    @NonNull private LazyValue2<CachedRequest> cachedRequest;

    public NewsfeedRefresher(@NonNull NewsFeedStore store, @NonNull AccountManager2 accountManager, @NonNull RecommendationServices recommendations) {

        this.store = store;
        this.recommendations = recommendations;
        cachedRequest = new LazyValue2<>(accountManager, true);
        cachedRequest.addObserver(new LazyValue2.FeedObserver() {
            @Override
            public final void onValueChanged() {
                // Entries and count are reset before refetching, so articles from the previous
                // request are dropped before the new result arrives.
                entries.clear();
                count = 0;
                refreshArticles();
            }
        });
    }

    public final void refreshArticles() {
        CachedRequest request = cachedRequest.value;
        // With no request value yet, nothing is fetched and any pending callback keeps waiting.
        if (request == null) {
            return;
        }

        ManagedStream stream = new ManagedStream(
                null,
                RecommendationServices.defaultOptions,
                recommendations.client,
                request,
                false, false);
        stream.request(new FeedRequest.Listener() {
            @Override
            public final void onSuccess(FeedRequest feedRequest, List items, HttpResponse response, LoadMoreInfo moreInfo) {
                entries.clear();
                entries.addAll(items);

                RefreshCallback callback = current;
                if (callback != null) {
                    callback.onRefreshed(DesugarCollections.unmodifiableList(items));
                    // Cleared after use so each callback receives only one result.
                    current = null;
                }

                // startTime uses monotonic uptime, while the persisted value uses wall-clock time,
                // which stays comparable after a restart.
                startTime = SystemClock.uptimeMillis();
                com.opera.android.EventDispatcher2.post(new ArticleEntriesHolder.Placeholder());

                long refreshedTime = System.currentTimeMillis();
                PrefFile.MmkvPreferences prefs = App.prefsFor(PrefFile.NEWSFEED);
                PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
                editor.putLong("lock_screen_articles_refreshed_time", refreshedTime);
                editor.save(true);
            }

            @Override
            public final void onFailure(@NonNull FeedRequest feedRequest) {
                RefreshCallback current = NewsfeedRefresher.this.current;
                if (current != null) {
                    current.onFailed();
                    NewsfeedRefresher.this.current = null;
                }

            }
        }, null);
    }
}
