/*
 * Feedback option for a news article labelled with the not-interested string, whose icon switches
 * to the show-less selected variant while selected; the constructor just hands its arguments to
 * the parent.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsArticle;

public final class NotInterestedFeedbackItem extends FeedbackOption {

    @Override
    public final int getIconRes() {
        return this.selected ? DrawableResources.ic_show_less_selected : DrawableResources.ic_not_interested;
    }

    @Override
    @NonNull
    public final String getLabel() {
        String string = App.appContext.getString(StringIds.label_news_not_interested_feedback);
        return string;
    }

    public NotInterestedFeedbackItem(NewsArticle news, FeedbackPopup.Listener listener, FeedbackReporter callback) {
        super(news, listener, callback);
    }
}
