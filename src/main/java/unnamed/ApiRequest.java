package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.http.HttpClient;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.settings.SettingsManager;

import java.net.URL;

/**
 * A request to a path of the news backend of one config: the endpoint's address with the path,
 * the news user and edition as parameters; a body makes it a JSON POST, else a GET.
 */
public final class ApiRequest {
    @NonNull
    public final RecommendationServices.ServiceClient client;
    @NonNull
    public final CachedRequest config;
    /** Whether an answer cached by the client may serve; the backend's client keeps no cache. */
    public boolean useCache = true;

    public ApiRequest(@NonNull RecommendationServices.ServiceClient client, @NonNull CachedRequest config) {
        this.client = client;
        this.config = config;
    }

    /** The backend paths of requests made by endpoint (push events go where TokenTrackTask uploads them). */
    public enum Endpoint {
        PUSH_EVENTS("v1/news/push_track");

        @NonNull
        public final String path;

        Endpoint(@NonNull String path) {
            this.path = path;
        }
    }

    @Nullable
    public Endpoint endpoint;
    @Nullable
    public String body;
    @Nullable
    public BaseResponseHandler handler;

    /**
     * A request of the news backend's current session (none before the backend has one) to an endpoint: the body
     * makes it a POST, the handler gets the answer. A queue sends it with send().
     */
    public ApiRequest(@NonNull Endpoint endpoint, @Nullable String body, @NonNull BaseResponseHandler handler) {
        this(backend().httpClient.client, backend().sourceLoader.value);
        this.endpoint = endpoint;
        this.body = body;
        this.handler = handler;
    }

    @NonNull
    private static NewsFeedBackend backend() {
        return App.appState().getNewsFeedBackend();
    }

    /** Sends a request made by endpoint; without a news session its handler is told the failure. */
    public void send() {
        if (config == null) {
            handler.onFailure("no news session", false);
            return;
        }
        send(endpoint.path, body, handler);
    }

    public void send(@NonNull String path, @Nullable String body, @NonNull BaseResponseHandler handler) {
        FeedEndpoint endpoint = config.endpoint;
        URL base = endpoint.newsFeedUrl;
        Uri.Builder builder = new Uri.Builder().scheme(base.getProtocol()).encodedAuthority(base.getAuthority())
                .encodedPath(base.getPath()).appendEncodedPath(path)
                .appendQueryParameter("news_device_id", config.userId)
                .appendQueryParameter("product", SettingsManager.getProductName(endpoint.languageRegion))
                .appendQueryParameter("language", endpoint.languageRegion.language)
                .appendQueryParameter("country", endpoint.languageRegion.country);
        UrlParams.appendIfPresent(builder, "fbt_token", endpoint.fbtToken);
        String url = builder.build().toString();
        JsonRequest request = body == null ? new JsonRequest(url)
                : new JsonRequest(url, HttpClient.Request.Method.POST, "application/json", body);
        client.send(request, handler);
    }
}
