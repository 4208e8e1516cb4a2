package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.recommendations.feedback.NegativeFeedbackPopup;

/**
 * A row of the negative feedback popup that acts on one article: picking it runs the action, and
 * the reasons the user then gives (an empty list for none) go to the listener.
 */
public abstract class FeedbackOption extends NegativeFeedbackPopup.FeedbackOption {
    @NonNull
    public final NewsArticle article;
    public final int iconRes;
    @NonNull
    public final FeedbackReporter listener;

    public FeedbackOption(@NonNull NewsArticle article, int iconRes, int textRes, @NonNull FeedbackReporter listener) {
        super(0, textRes);
        this.article = article;
        this.iconRes = iconRes;
        this.listener = listener;
    }

    @Override
    public int getIconRes() {
        return iconRes;
    }

    @Override
    public final void onSelected(@NonNull Context context) {
        perform(context);
    }

    /** What picking the row does. */
    public abstract void perform(@NonNull Context context);
}
