package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.ArrayList;
import java.util.List;

/**
 * The related-news request of a pushed article, sent through the backend: the news
 * articles it found (the article itself left out) or its failure go to the callback.
 */
public final class NewsRequestCallback implements FeedRequest.Listener {
    @NonNull
    public final NewsFeedBackend backend;
    @NonNull
    public final ArticleLoadCallback2 callback;

    public NewsRequestCallback(@NonNull NewsFeedBackend backend, @NonNull ArticleLoadCallback2 callback) {
        this.backend = backend;
        this.callback = callback;
    }

    /** Sends the related-news request for the pushed article (its entry id) through the backend. */
    public void send() {
        backend.weatherRequester.request(callback.article.getArticle_id(), null, this);
    }

    @Override
    public void onSuccess(@NonNull FeedRequest request, @NonNull List<?> articles, @NonNull HttpResponse response,
            @Nullable LoadMoreInfo loadMoreInfo) {
        List<NewsArticle> related = new ArrayList<>();
        for (Object item : articles) {
            if (item instanceof NewsArticle && !callback.article.getArticle_id().equals(((NewsArticle) item).meta.feedId)) {
                related.add((NewsArticle) item);
            }
        }
        callback.onLoaded(related);
    }

    @Override
    public void onFailure(@NonNull FeedRequest request) {
        callback.onFailed();
    }
}
