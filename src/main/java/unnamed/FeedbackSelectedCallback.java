package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.List;

/**
 * Hears the "not interested" reasons picked for an article and reports them as a dislike feedback
 * event (type 5, the "report_dislike" queue).
 */
public final class FeedbackSelectedCallback implements NotInterestedFeedback.Listener {
    @NonNull
    public final NewsFeedBackend backend;
    @NonNull
    public final NewsArticle article;

    public FeedbackSelectedCallback(@NonNull NewsFeedBackend backend, @NonNull NewsArticle article) {
        this.backend = backend;
        this.article = article;
    }

    @Override
    public void onReasonsSelected(@NonNull List<FeedbackReason> reasons) {
        if (reasons.isEmpty()) {
            return;
        }
        FeedbackTracker tracker = backend.feedTracker;
        tracker.enqueueImpression(new FeedbackTracker.FeedbackReasonEvent(5, article, reasons, null), false);
        tracker.eventsTimer.schedule(true);
    }
}
