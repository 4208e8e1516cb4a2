package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;

/**
 * The feedback on one article of the feed: the feed it is reported to, and what happens once the article is hidden.
 */
public interface ArticleFeedbackController {
    @NonNull
    NewsFeedBackend getFeedManager();

    @NonNull
    NewsArticle getArticle();

    void onArticleHidden(@NonNull NewsArticle article, boolean hidden);

    /** The holder of an article's feedback controller. */
    interface Callback {
        @NonNull
        ArticleFeedbackController getController();
    }
}
