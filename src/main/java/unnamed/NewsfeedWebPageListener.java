/*
 * Receives page entries from a web page loader for one article. It clears the article's ignored
 * flag in the news feed backend. The first time the feedback tracker sees the article's id, it
 * also enqueues a feedback event, built from 20, the article, the given URLs and "web_page", and
 * schedules the events timer.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.List;

public final class NewsfeedWebPageListener implements WebPageLoader.Listener {
    public final NewsFeedBackend newsfeed;
    public final NewsArticle article;

    public NewsfeedWebPageListener(NewsFeedBackend newsfeed, NewsArticle article) {
        this.newsfeed = newsfeed;
        this.article = article;
    }

    @Override
    public final void onPageEntries(@Nullable List<FeedbackReason> ignoredViewUrls) {
        NewsFeedBackend newsfeed = this.newsfeed;
        NewsArticle article = this.article;

        // This runs on every call, even for an article that was already reported.
        newsfeed.setArticleIgnored(article, false);
        FeedbackTracker feedTracker = newsfeed.feedTracker;
        String articleId = article.feedItemMeta.articleId;
        // Each article is reported only once
        if (feedTracker.trackedIds.add(articleId)) {
            // ignoredViewUrls may be null; it is passed into the event as it is.
            feedTracker.enqueueImpression(new FeedbackTracker.FeedbackReasonEvent(20, article, ignoredViewUrls, "web_page"), false);
            feedTracker.eventsTimer.schedule(true);
        }
    }
}
