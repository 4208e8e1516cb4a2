/*
 * Builds and sends recommendation requests for video and news items through the session's
 * ServiceClient. Each public method reads a lazily held token first and silently does nothing
 * while it is absent. It then requires the session's FeedbackTracker, builds a request object and
 * fills its URI with path and query parameters taken from the item. The send is handed a response
 * handler that wraps the caller's supplier or holder. Instant and related requests are marked
 * cacheable before sending.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.UUID;

import unnamed.RecommendationServices.ServiceClient;

public final class RelatedVideoFetcher {
    @NonNull
    public final RecommendationServices session;
    @NonNull
    public final FeedHost config;
    /**
     * Lazy holder whose value is the request token; a null value makes every fetch a no-op.
     */
    @NonNull
    private final LazyValue2<CachedRequest> holder;

    public RelatedVideoFetcher(@NonNull RecommendationServices session, @NonNull FeedHost config, @NonNull AccountManager2 accountManager) {
        this.session = session;
        this.holder = new LazyValue2<CachedRequest>(accountManager, true);
        this.config = config;
    }

    public void fetchInstantRecommendations(@NonNull final ClipPost post, @NonNull final ContentRef ref, @NonNull ValueSupplier relatedVideoSupplier) {
        final CachedRequest token = this.holder.value;

        // No token yet: the call returns without any request or callback, so callers get no result
        // rather than an error.
        if (token == null) {
            return;
        }

        boolean isClipHostVerified = this.config.hostVerifier.videoHostVerified;

        final FeedbackTracker feedbackTracker = this.session.feedbackTracker;

        // A missing tracker is a setup error and is thrown, unlike a missing token.
        if (feedbackTracker == null) {
            throw new IllegalStateException();
        }

        String originalPostId = post.postId;
        String originalRequestId = post.requestId;
        // A fresh random id is made on every call, so two requests for the same post carry
        // different request_id values.
        String requestId = UUID.randomUUID().toString();
        RecommendationServices instance = this.session;
        ServiceClient client = instance.client;
        RelatedRequestBase relatedRequestBase = new RelatedRequestBase(client, token, originalPostId, originalRequestId, ref, feedbackTracker, isClipHostVerified);
        RelatedRequestBase request = relatedRequestBase;
        CallbackWrapper callback = new CallbackWrapper(relatedVideoSupplier);

        Uri.Builder uriBuilder = request.createUriBuilder();

        // The instant path is appended after whatever base the request's builder provides,
        // followed by the original post and request ids.
        uriBuilder.appendEncodedPath("clip/v1/video/recommend/instant");
        uriBuilder.appendQueryParameter("original_post_id", originalPostId);
        uriBuilder.appendQueryParameter("original_request_id", originalRequestId);
        uriBuilder.appendQueryParameter("request_id", requestId);
        uriBuilder.appendQueryParameter("video_host_verified", isClipHostVerified ? "0" : "1");

        String url = uriBuilder.build().toString();

        // The cache key comes from the content reference rather than the URL, so the differing
        // request_id does not stop cache matches.
        String requestSignature = feedbackTracker.articleCache.buildCacheKey(ref, true, true);

        InstantRequest instantRequest = new InstantRequest(request, url, requestSignature);

        instantRequest.cacheable = true;
        client.send(instantRequest, new InstantResponseCallback(request, callback));
    }

    /**
     * Builds an explore request for the article's feed and request ids, using the session's
     * default content options. It enqueues the request with the wrapped forwarder and a converter
     * created with 0.
     */
    public void requestFeedback(@NonNull NewsArticle article, @NonNull NewsFeedBackend.ArticleResultForwarder lss) {
        CachedRequest token = this.holder.value;

        if (token == null) {
            return;
        }

        RecommendationServices session = this.session;
        String feedId = article.meta.feedId;
        String requestId = article.meta.requestId;
        boolean isClipHostVerified = this.config.hostVerifier.videoHostVerified;
        FeedbackTracker feedbackTracker = session.feedbackTracker;

        if (feedbackTracker == null) {
            throw new IllegalStateException();
        }

        ContentRef metaDataEndpoint = RecommendationServices.defaultOptions;

        ServiceClient client = session.client;
        ExploreNewsRequest newsRequest = new ExploreNewsRequest(feedbackTracker,
                metaDataEndpoint, client, token, feedId, requestId, isClipHostVerified);

        ValueConsumer2 wrappedLss = SetFactory.wrap(lss);

        ObjectConverter consumer = new ObjectConverter(0);

        newsRequest.enqueue(wrappedLss, consumer);
    }

    /**
     * Requests items related to a feed article and hands the parsed stream to the given source
     * holder. The URL path ends with the article's feed id.
     */
    public void fetchRelatedVideos(@NonNull NewsArticle feedItem, @NonNull ContentRef contentRef, @NonNull NewsFeedBackend.ArticleSourceHolder articleSourceHolder) {
        CachedRequest token = this.holder.value;

        if (token == null) {
            return;
        }

        RecommendationServices session = this.session;
        FeedbackTracker feedbackTracker = session.feedbackTracker;

        if (feedbackTracker == null) {
            throw new IllegalStateException();
        }

        String feedId = feedItem.meta.feedId;
        String requestId = feedItem.meta.requestId;
        boolean fromPush = feedItem.fromPush;
        boolean fromPreload = feedItem.fromPreload;
        FeedbackOrigin origin = feedItem.meta.feedbackOrigin;
        String contentType = feedItem.contentType;
        ServiceClient client = session.client;

        FeedItemAction relatedRequest = new FeedItemAction(client, token, feedId, requestId, contentType, contentRef, feedbackTracker, fromPush, fromPreload, origin);

        StreamFileEncoder streamFileEncoder = new StreamFileEncoder(articleSourceHolder);
        Uri.Builder uriBuilder = relatedRequest.createUriBuilder();

        // Example: feed id "a1" gives a path ending v1/related/a1.
        uriBuilder.appendEncodedPath("v1/related").appendEncodedPath(feedId);

        // The type parameter is left out when the content type is null or empty.
        if (!TextUtils.isEmpty(contentType)) {
            uriBuilder.appendQueryParameter("type", contentType);
        }

        uriBuilder.appendQueryParameter("refer_reqid", requestId);

        // Push takes precedence: an article that is both from push and preloaded sends
        // referrer=push, and one that is neither sends no referrer.
        if (fromPush) {
            uriBuilder.appendQueryParameter("referrer", "push");
        } else if (fromPreload) {
            uriBuilder.appendQueryParameter("referrer", "preload");
        }

        // related_preload=true is added only when the content reference is not already preloaded.
        if (contentRef.preloadState.isPreloaded()) {
            // Do nothing
        } else {
            uriBuilder.appendQueryParameter("related_preload", "true");
        }

        if (origin != null) {
            uriBuilder.appendQueryParameter("origin", origin.apiValue);
        }

        // The city id and zip code are added only when the news feed knows a current city.
        NewsFeed instance = FeedRequest2.getNewsFeed();
        CityInfo cityInfo = instance.getCurrentCity();

        if (cityInfo != null) {
            uriBuilder.appendQueryParameter("ref_city", cityInfo.id);
            uriBuilder.appendQueryParameter("zip_code", cityInfo.zipCode);
        }

        String url = uriBuilder.build().toString();
        JsonRequestBody jsonRequestBody = new JsonRequestBody(relatedRequest,url);

        jsonRequestBody.cacheable = true;
        client.send(jsonRequestBody, new NewsFeedResponseHandler(relatedRequest, streamFileEncoder));
    }
}
