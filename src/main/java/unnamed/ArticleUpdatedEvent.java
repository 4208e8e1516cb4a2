package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsArticle;

/** Posted when an article's data (counts, reactions) changed, so the cards showing it redraw. */
public final class ArticleUpdatedEvent {
    @NonNull
    public final NewsArticle article;

    public ArticleUpdatedEvent(@NonNull NewsArticle article) {
        this.article = article;
    }
}
