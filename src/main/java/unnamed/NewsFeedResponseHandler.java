/*
 * Turns a news feed JSON response into a FeedPageResult for the requesting article source. Main
 * and extra articles become feed items and are tracked, extra items are also marked read, and
 * NewsArticle entries from both lists are added to the backend's pinnedArticles set. The page is
 * stored on the NewsArticle, its loading flag cleared and every pending callback told of success;
 * onError clears loading and reports failure to them instead.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewsFeedResponseHandler extends DrawStyle {
    public final FeedItemAction feedItemAction;
    public final StreamFileEncoder streamFileEncoder;

    public NewsFeedResponseHandler(FeedItemAction feedItemAction, StreamFileEncoder streamFileEncoder) {
        this.feedItemAction = feedItemAction;
        this.streamFileEncoder = streamFileEncoder;
    }

    @Override // unnamed.DrawStyle
    public final void onSuccess(@NonNull HttpResponse requestInfo, @NonNull JSONObject jSONObject) throws JSONException {
        JsonParser response = JsonParser.parse(jSONObject);
        FeedItemAction feedItemAction = this.feedItemAction;
        ArrayList f = feedItemAction.comments.createItems(response.articles, response.requestId, feedItemAction.feedId, response.language);
        FeedbackTracker feedbackTracker = feedItemAction.item;
        feedbackTracker.trackFeedItems(f);
        ArticleData[] extraArticles = response.extraArticles;
        // An empty extra array is treated like a missing one, so arrayList stays null rather than
        // holding an empty list.
        if (extraArticles == null || extraArticles.length <= 0) {
            extraArticles = null;
        }
        ArrayList arrayList = null;
        if (extraArticles != null) {
            ArrayList f2 = feedItemAction.comments.createItems(extraArticles, response.requestId, feedItemAction.feedId, response.language);
            FeedItemAction.markItemsRead(f2);
            feedbackTracker.trackFeedItems(f2);
            arrayList = f2;
        }
        // A response yielding no items in either list throws before the experiments, pinned set or
        // article state are changed.
        if (f.isEmpty() && (arrayList == null || arrayList.isEmpty())) {
            throw new JSONException("empty articles");
        }
        feedbackTracker.setExperiments(response.experiments);
        FeedPageResult page = new FeedPageResult<>(response.pageToken, f, response.refreshInfo, arrayList);
        // arrayPool is cast to the ArticleSourceHolder that gives access to both the pinned set
        // and the article being loaded.
        NewsFeedBackend.ArticleSourceHolder holder = (NewsFeedBackend.ArticleSourceHolder) this.streamFileEncoder.arrayPool;
        Set<NewsArticle> pinnedArticles = holder.this$0.pinnedArticles;
        // Entries are filtered by type; only NewsArticle instances are pinned and other feed
        // entries are skipped.
        for (Object obj : page.items) {
            FeedEntry entry = (FeedEntry) obj;
            if (entry instanceof NewsArticle) {
                pinnedArticles.add((NewsArticle) entry);
            }
        }
        List list = page.extraItems;
        if (list != null) {
            for (Object obj : list) {
                FeedEntry entry = (FeedEntry) obj;
                if (entry instanceof NewsArticle) {
                    pinnedArticles.add((NewsArticle) entry);
                }
            }
        }
        NewsArticle newsArticle = holder.articleSource.this$0;
        newsArticle.loading = false;
        newsArticle.page = page;
        HashSet set = newsArticle.pendingCallbacks;
        // Notify a snapshot so callbacks may register again while being notified
        HashSet snapshot = new HashSet<>(set);
        // Clearing before the loop means each registered callback is notified once for this load.
        set.clear();
        for (Object obj : snapshot) {
            ((PageLoadCallback) obj).onLoaded();
        }
    }

    @Override // unnamed.DrawStyle
    public final void onError(@NonNull String str, boolean z) {
        // Failure leaves any earlier page in place and only resets loading and drains the
        // callbacks.
        NewsArticle newsArticle = ((NewsFeedBackend.ArticleSourceHolder) this.streamFileEncoder.arrayPool).articleSource.this$0;
        newsArticle.loading = false;
        HashSet set = newsArticle.pendingCallbacks;
        HashSet snapshot = new HashSet<>(set);
        set.clear();
        for (Object obj : snapshot) {
            ((PageLoadCallback) obj).onFailed();
        }
    }
}
