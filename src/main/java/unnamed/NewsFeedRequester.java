package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the feed requests of the topic and category carousels (NewsCarouselAdapter) with the
 * account's feed config: a topic's news as its hot event (v1/hot/event), a category feed such as
 * "top_news_sports" as a category request (v1/news/category). The found entries or the failure go
 * to the listener; without a loaded feed config it fails at once.
 */
public final class NewsFeedRequester {
    /** The origin the topic requests name. */
    public static final String TOPIC_ORIGIN = "topic_card";

    @NonNull
    public final NewsFeedBackend backend;

    public NewsFeedRequester(@NonNull NewsFeedBackend backend) {
        this.backend = backend;
    }

    public void requestTopicFeed(@Nullable String topicId, @Nullable ContentRef requestContext,
            @NonNull FeedModel.Listener listener) {
        CachedRequest config = backend.sourceLoader.value;
        if (config == null || topicId == null) {
            listener.onError();
            return;
        }
        new HotEventRequest(backend.httpClient.client,
                requestContext != null ? requestContext : RecommendationServices.defaultOptions, config,
                backend.feedbackTracker, topicId, TOPIC_ORIGIN).load(forward(listener), null);
    }

    public void requestCategoryFeed(@NonNull String feedId, @NonNull FeedModel.Listener listener) {
        CachedRequest config = backend.sourceLoader.value;
        if (config == null) {
            listener.onError();
            return;
        }
        new NewsCategoryRequest(backend.feedbackTracker, RecommendationServices.defaultOptions,
                backend.httpClient.client, config, feedId).load(forward(listener), null);
    }

    /** Hands the feed entries of a request, or its failure, to the listener. */
    @NonNull
    public static FeedRequest.Listener forward(@NonNull FeedModel.Listener listener) {
        return new FeedRequest.Listener() {
            @Override
            public void onSuccess(@NonNull FeedRequest request, @NonNull List<?> articles,
                    @NonNull HttpResponse response, @Nullable LoadMoreInfo loadMoreInfo) {
                List<FeedEntry> entries = new ArrayList<>();
                for (Object article : articles) {
                    if (article instanceof FeedEntry) {
                        entries.add((FeedEntry) article);
                    }
                }
                listener.onResult(entries, loadMoreInfo);
            }

            @Override
            public void onFailure(@NonNull FeedRequest request) {
                listener.onError();
            }
        };
    }
}
