/*
 * Handles a throttled tap on a commercial news item. It records feedback event 51 with the
 * article's id and type, then opens the item's action URL when one is set. For a highlighted item,
 * it also hides the view, clears the flag on the stored copy, and submits a task to the sync
 * store's executor.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.opera.android.App;
import com.opera.android.browser.Browser;

public final class AdClickListener extends ThrottledClickListener {

    public final NewsItem2 article;
    public final View view;

    public AdClickListener(NewsItem2 article, View view) {
        this.article = article;
        this.view = view;
    }

    @Override
    public final void onThrottledClick(View v) {
        FeedbackTracker feedbackTracker = App.appState().getNewsFeedBackend().feedbackTracker;
        feedbackTracker.getClass();
        // The event goes to the activity event log and carries the article id and type.
        feedbackTracker.enqueueEvent(
                feedbackTracker.activityEventLog,
                new FeedbackTracker.SimpleActivityEvent(51, new ActivityInfo(article.id, article.type)),
                false);

        // `isEmpty` treats both null and "" as absent, so no URL is opened for them.
        if (!TextUtils.isEmpty(article.actionUrl)) {
            ExternalUrlOpener.openConfiguredUrl(article.actionUrl, article.id,
                    Browser.UrlOrigin.CommercialActivity);
        }

        if (article.highlighted) {
            view.setVisibility(View.INVISIBLE);
            OperatingActivitiesManager prefs = App.operatingActivitiesManager();
            String newsId = article.id;
            // The stored item is looked up by id; if it is absent, the view stays hidden but no
            // flag is changed.
            NewsItem2 newsItem = prefs.itemsById.get(newsId);
            if (newsItem != null) {
                newsItem.highlighted = false;
                AuthorizedDomainsConfig city = prefs.locale;
                // Work is submitted to the store only when a locale is set; otherwise only the
                // in-memory flag changes.
                if (city != null) {
                    SyncScheduler scheduler = SyncScheduler.getInstance();
                    scheduler.getClass();
                    Handler mainHandler = ThreadUtils.mainHandler;
                    SyncExecutor store = scheduler.store;
                    store.getClass();
                    QuadImageDao quadImageDao = new QuadImageDao(store, city, newsId);
                    OverlayAnimation overlayAnim = new OverlayAnimation(store, city, newsId,
                            quadImageDao);
                    // Runs the task on the store's executor rather than on the thread handling the
                    // click.
                    store.executor.submit(overlayAnim);
                }
            }
        }
    }
}
