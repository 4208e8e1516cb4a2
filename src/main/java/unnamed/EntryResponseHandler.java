package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;

import java.util.List;

/**
 * Hands the article of a news entry request to the consumer: the first item when it is an article,
 * otherwise null, and null as well when the request fails.
 */
public final class EntryResponseHandler implements FeedRequest.Listener {
    @NonNull
    public final Consumer2 consumer;

    public EntryResponseHandler(@NonNull Consumer2 consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onSuccess(@NonNull FeedRequest request, @NonNull List<?> articles, @NonNull HttpResponse response,
            @Nullable LoadMoreInfo loadMoreInfo) {
        consumer.accept(!articles.isEmpty() && articles.get(0) instanceof NewsArticle ? articles.get(0) : null);
    }

    @Override
    public void onFailure(@NonNull FeedRequest request) {
        consumer.accept(null);
    }
}
