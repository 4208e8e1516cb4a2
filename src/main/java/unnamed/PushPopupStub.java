package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;

import java.util.ArrayList;

/**
 * A push popup's card, whose close button (ActionClickListener3 kind 0) opens the negative feedback sheet for the
 * article it shows.
 */
public abstract class PushPopupStub {
    /** What the popup shows; null while it shows nothing. */
    @Nullable
    public Payload payload;

    public static final class Payload {
        @NonNull
        public final NewsArticle article;

        public Payload(@NonNull NewsArticle article) {
            this.article = article;
        }
    }

    /**
     * The feedback sheet's options for the article: its not-interested reasons and the abuse report, as a news link's
     * negative feedback has them; the callback hears of the chosen report.
     */
    @NonNull
    public static ArrayList createFeedbackConfig(@NonNull NewsArticle article, @NonNull FeedbackOrigin origin,
            @Nullable ReportSourceInfo source, @Nullable Consumer2 callback) {
        return NegativeFeedbackOptions.create(article, new FeedbackSelectedCallback(FeedItem2.getInstance(), article),
                new AbuseReportListener(article), callback);
    }
}
