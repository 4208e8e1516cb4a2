package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsArticle;

/**
 * Posted on the event bus when a push brought new reactions of an article.
 */
public final class ReactionUpdateEvent {
    @NonNull
    public final NewsArticle article;

    public ReactionUpdateEvent(@NonNull NewsArticle article) {
        this.article = article;
    }
}
