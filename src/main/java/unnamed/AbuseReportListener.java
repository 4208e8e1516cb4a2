package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsArticle;

import java.util.List;

/**
 * Hears the reasons picked in an article's report-abuse sheet and reports them, once per pick, as
 * a "report" feedback event (type 20) of the article.
 */
public final class AbuseReportListener implements FeedbackReporter {
    @NonNull
    public final NewsArticle article;

    public AbuseReportListener(@NonNull NewsArticle article) {
        this.article = article;
    }

    @Override
    public void onReasonsSelected(@NonNull List<FeedbackReason> reasons) {
        if (reasons.isEmpty()) {
            return;
        }
        FeedbackTracker tracker = App.appState().getNewsFeedBackend().feedTracker;
        tracker.enqueueImpression(new FeedbackTracker.FeedbackReasonEvent(20, article, reasons, null), false);
        tracker.eventsTimer.schedule(true);
    }
}
