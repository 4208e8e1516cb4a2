/*
 * Base for feed HTTP requests. load builds the URL from buildUrl plus appendQueryParams and wraps
 * it in a JsonRequest whose body comes from getBody. It marks the request as needing auth, and as
 * cached if asked, then hands it to requestSender. A FeedResponseHandler reports back to a
 * Listener. Subclasses implement parseResponse and may override onParsed. ListenerBroadcaster fans
 * each outcome out to many FeedListeners.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedConfig;

import java.util.Collection;
import java.util.List;

import org.json.JSONException;

public abstract class FeedRequest extends FeedRequest2 {
    @NonNull
    public final ResultCallback requestSender;
    @Nullable
    public final FeedbackTracker config2;
    @NonNull
    public final HeaderBuilder headerBuilder;
    /**
     * Chooses which flags getBody passes to buildRequestBody.
     */
    public final boolean preferCache;
    /**
     * When true, load sets cacheResult on the outgoing request.
     */
    public final boolean cacheResponse;

    public FeedRequest(
            @Nullable FeedbackTracker config2,
            @Nullable ContentRef category,
            @NonNull ResultCallback requestSender,
            @NonNull CachedRequest listener,
            boolean preferCache,
            boolean cacheResponse) {
        super(listener, category);
        this.requestSender = requestSender;
        this.config2 = config2;
        // Built from the same listener and category that are passed to the superclass.
        this.headerBuilder = new HeaderBuilder(listener, category);
        this.preferCache = preferCache;
        this.cacheResponse = cacheResponse;
    }

    public void appendQueryParams(@NonNull Uri.Builder builder) {
        ContentRef cat = this.category;
        if (cat != null) {
            // Example: when WhatsApp is available, no "exclude" is added for any non-null
            // category; a primary or for-you category skips it only while the big-card flag is on;
            // a null category always gets exclude=summary.
            if (DeviceInfo.isWhatsAppAvailable()) {
                return;
            }
            if (cat.isPrimary() || FeedConfig2.isForYouCategory(cat.source.id)) {
                if (FeedConfig.FeedConfigFlag.ENABLE_FOR_YOU_BIG_CARD.isEnabled(FeedConfig.PREFS)) {
                    return;
                }
            }
        }
        builder.appendQueryParameter("exclude", "summary");
    }

    @NonNull
    public JsonRequest createRequest(String url) {
        // The anonymous subclass asks getBody when the request reads its body, so subclass
        // overrides of getBody take effect.
        return new JsonRequest(url, "application/json", "") {
            @Override
            public final String getBody() {
                return FeedRequest.this.getBody();
            }
        };
    }

    @Nullable
    public String getBody() {
        String body;
        // A null body means "build it from the article cache", which happens only when both
        // config2 and category are present.
        if (config2 != null && category != null) {
            body = null;
        } else {
            body = "";
        }

        if (body == null) {
            // preferCache true builds with (category, false, true); otherwise (category, true,
            // true).
            body =
                    preferCache
                            ? config2.articleCache.buildRequestBody(category, false, true)
                            : config2.articleCache.buildRequestBody(category, true, true);
        }

        // Only EncodedFeedRequest subclasses get political preferences merged into the body,
        // including an empty one.
        if (isEncoded()) {
            body = mergePoliticalPrefs(body);
        }

        return body;
    }

    @NonNull
    public abstract List<?> parseResponse(
            @NonNull JsonParser parser, @NonNull String jsonString) throws JSONException;

    /**
     * Does nothing here; subclasses may override it to see the raw response.
     */
    public void onParsed(@NonNull String rawResponse, @NonNull HttpResponse httpResponse) {
    }

    public boolean isEncoded() {
        return this instanceof EncodedFeedRequest;
    }

    public final void load(@NonNull Listener listener, @Nullable ObjectConverter parser) {
        Uri.Builder uriBuilder = buildUrl();
        appendQueryParams(uriBuilder);

        String urlString = uriBuilder.build().toString();
        JsonRequest request = createRequest(urlString);

        // Every feed request is sent as one that requires auth, whatever the subclass.
        request.requiresAuth = true;

        if (cacheResponse) {
            request.cacheResult = true;
        }

        FeedResponseHandler resultCallback = new FeedResponseHandler(this, parser, listener, urlString);
        // The URL string is passed along so the handler knows which request a response belongs to.
        requestSender.onResult(request, resultCallback);
    }

    public interface Listener {
        void onSuccess(
                @NonNull FeedRequest request,
                @NonNull List<?> articles,
                @NonNull HttpResponse response,
                @Nullable LoadMoreInfo loadMoreInfo);

        void onFailure(@NonNull FeedRequest request);
    }

    public static final class ListenerBroadcaster implements Listener {
        @NonNull
        public final Collection<FeedListener<Object>> listeners;

        public ListenerBroadcaster(@NonNull Collection<FeedListener<Object>> listeners) {
            this.listeners = listeners;
        }

        @Override
        public final void onSuccess(
                FeedRequest request,
                List data,
                HttpResponse response,
                LoadMoreInfo loadMore) {
            // Null entries are skipped; the request and response objects are not forwarded, and
            // each listener gets the same list and load-more info.
            for (FeedListener<Object> listener : listeners) {
                if (listener != null) {
                    listener.onLoaded(data, loadMore);
                }
            }
        }

        @Override
        public final void onFailure(@NonNull FeedRequest request) {
            for (FeedListener<Object> listener : listeners) {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        }
    }
}
