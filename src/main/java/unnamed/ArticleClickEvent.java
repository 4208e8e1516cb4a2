package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsArticle;

/** Posted when the reader opens an article of the feed. */
public final class ArticleClickEvent {
    @NonNull
    public final NewsArticle article;

    public ArticleClickEvent(@NonNull NewsArticle article) {
        this.article = article;
    }
}
