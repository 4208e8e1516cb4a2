package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.http.HttpClient;

import java.net.CookieManager;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The news feed's service bundle: one client that sends the feed's requests through the app's HTTP
 * client (with the session cookies), and the feedback tracker that the requests report to.
 */
public final class RecommendationServices {
    /** The main news stream, for requests that have no category of their own. */
    @NonNull
    public static final ContentRef defaultOptions = new ContentRef(FeedConfig2.DEFAULT, ContentRef.Origin.FEED,
            ContentRef.PreloadState.NONE);

    @NonNull
    public final HttpClient httpClient;
    /** The cookies sent with requests that need the user's credentials; null sends none. */
    @Nullable
    public final CookieManager cookieManager;
    @NonNull
    public final ServiceClient client = new ServiceClient();
    /** Set once the app's tracker is made; the requests that report feedback need it. */
    @Nullable
    public FeedbackTracker feedbackTracker;

    public RecommendationServices(@NonNull HttpClient httpClient, @Nullable CookieManager cookieManager) {
        this.httpClient = httpClient;
        this.cookieManager = cookieManager;
    }

    /** Sends a request and hands its outcome to the callback on the main thread. */
    public final class ServiceClient implements ResultCallback {
        @Override
        public void onResult(@NonNull JsonRequest request, @NonNull DrawStyle callback) {
            send(request, callback);
        }

        public void send(@NonNull HttpRequest request, @NonNull final DrawStyle callback) {
            httpClient.enqueue(new Call(request) {
                @Override
                public boolean onSuccess(HttpResponse response) {
                    return callback.onSuccess(response);
                }

                @Override
                public void onFailure(String error, boolean timeout) {
                    callback.onError(error, timeout);
                }
            });
        }

        public void send(@NonNull HttpRequest request, @NonNull final BaseResponseHandler handler) {
            httpClient.enqueue(new Call(request) {
                @Override
                public boolean onSuccess(HttpResponse response) {
                    byte[] body = response.getBody();
                    JSONObject json;
                    try {
                        json = new JSONObject(body == null ? "" : new String(body, StandardCharsets.UTF_8));
                    } catch (JSONException e) {
                        handler.onFailure("Invalid JSON", true);
                        return true;
                    }
                    try {
                        handler.onResponse(response, json);
                    } catch (JSONException e) {
                        handler.onFailure("Invalid JSON", true);
                    }
                    return true;
                }

                @Override
                public void onFailure(String error, boolean timeout) {
                    handler.onFailure(error, false);
                }
            });
        }
    }

    /** One request of the feed in the form the app's HTTP client sends. */
    private abstract class Call extends HttpClient.Request {
        @NonNull
        private final HttpRequest request;

        Call(@NonNull HttpRequest request) {
            super(request.url, request.requestType,
                    new RetryPolicy(Math.max(1, request.retryCount), request.timeoutSeconds),
                    HttpClient.TrafficType.RECOMMENDATIONS);
            this.request = request;
        }

        @Nullable
        @Override
        public CookieManager getCookieManager() {
            boolean auth = !(request instanceof JsonRequest) || ((JsonRequest) request).requiresAuth;
            return auth ? cookieManager : null;
        }

        @Override
        public void prepareRequest(StreamSink sink) {
            super.prepareRequest(sink);
            request.applyTo(sink);
            if (request instanceof JsonRequest && ((JsonRequest) request).requestHook != null) {
                ((JsonRequest) request).requestHook.onStart(this);
            }
        }
    }
}
