package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;

import java.util.List;

/**
 * A group of feed articles shown as one item.
 */
public final class ArticleCluster {
    @NonNull
    public final String id;
    @Nullable
    public final String requestId;
    @NonNull
    public final List<NewsArticle> articles;

    public ArticleCluster(@NonNull String id, @Nullable String requestId, @NonNull List<NewsArticle> articles) {
        this.id = id;
        this.requestId = requestId;
        this.articles = articles;
    }
}
