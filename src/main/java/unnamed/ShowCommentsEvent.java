package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsArticle;

/**
 * Asks to show the comments of an article.
 */
public final class ShowCommentsEvent {
    @NonNull
    public final NewsArticle article;

    public ShowCommentsEvent(@NonNull NewsArticle article) {
        this.article = article;
    }
}
