package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsArticle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Receives the related articles of a pushed article (TaskRunnable6 kind 1): they become the push action's
 * relatedItems; a failure clears the success flag. Either way the waiting listener is told.
 */
public final class ArticleLoadCallback2 {
    @NonNull
    public final NewsArticleAction article;
    @NonNull
    public final AtomicBoolean success;
    @NonNull
    public final LoadListener done;

    public ArticleLoadCallback2(@NonNull NewsArticleAction article, @NonNull AtomicBoolean success, @NonNull LoadListener done) {
        this.article = article;
        this.success = success;
        this.done = done;
    }

    public void onLoaded(@NonNull List<NewsArticle> articles) {
        article.relatedItems = new ArrayList<>(articles);
        done.accept(null);
    }

    public void onFailed() {
        success.set(false);
        done.accept(null);
    }
}
