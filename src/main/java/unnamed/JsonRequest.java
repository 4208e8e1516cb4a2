package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.http.HttpClient;

/**
 * Every request is sent as application/json with the last flag false.
 */
public class JsonRequest extends HttpRequest {
    /** Fetch from the network even when a cached response exists. */
    public boolean ignoreCache;
    /** Store the response so later requests for the url can be answered from the cache. */
    public boolean cacheResult;
    /** Send the user's credentials with the request. */
    public boolean requiresAuth;
    /** Told when the request starts, with the client's request for it (ResolverRequestHook keeps it). */
    @Nullable
    public RequestHook requestHook;

    public interface RequestHook {
        void onStart(@NonNull HttpClient.Request request);
    }

    /**
     * GET with no body and no parser.
     */
    public JsonRequest(@NonNull String url) {
        super(url, "application/json", HttpClient.Request.Method.GET, null, null, false);
    }

    /**
     * POST carrying data, handled by parser.
     */
    public JsonRequest(@NonNull String url, @NonNull String data, @NonNull String parser) {
        super(url, "application/json", HttpClient.Request.Method.POST, data, parser, false);
    }


    /**
     * The caller picks the method; data and parser may be null.
     */
    public JsonRequest(@NonNull String url, @NonNull HttpClient.Request.Method method, @Nullable String data, @Nullable String parser) {
        super(url, "application/json", method, data, parser, false);
    }
}
