package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.recommendations.feedback.NegativeFeedbackPopup;

import java.util.ArrayList;
import java.util.List;

/** The rows of an article's negative feedback popup: one per "not interested" reason, then "report abuse". */
public final class NegativeFeedbackOptions {
    private NegativeFeedbackOptions() {
    }

    @NonNull
    public static ArrayList<NegativeFeedbackPopup.FeedbackOption> create(@NonNull NewsArticle article,
            @NonNull NotInterestedFeedback.Listener notInterested, @NonNull FeedbackReporter report,
            @Nullable Consumer2<?> reportCallback) {
        ArrayList<NegativeFeedbackPopup.FeedbackOption> options = new ArrayList<>();
        List<FeedbackReason> reasons = article.notInterestedReasons;
        if (reasons != null) {
            for (FeedbackReason reason : reasons) {
                options.add(new NotInterestedOption(reason, notInterested));
            }
        }
        options.add(new InappropriateReportAction(article, report, reportCallback));
        return options;
    }
}
