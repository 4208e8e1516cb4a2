/*
 * Times each news feed HTTP request and, as it finishes, turns the outcome into a RequestInfo
 * classified by URL path, which is posted to the event dispatcher; failures are also sampled to
 * the error reporter unless they look like a lost connection. Outcome codes are 1 for handled
 * responses, 2 for failures and unfollowed redirects, and 3 or 4 from certain result codes.
 * Requests finishing before the URL config is known are parked in pendingRequests with their
 * outcome. failureLog, when present, records failure lines and is cleared on session reset.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.Lazy;
import com.opera.android.http.HttpClient;
import com.opera.android.settings.SettingsManager;

import java.io.IOException;
import java.net.CookieManager;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import org.chromium.net.NetworkException;

public final class NewsFeedRequestMonitor extends BaseHttpListener {

    /** Url config of the feed backend, null until it is available */
    @Nullable
    public static NewsFeedConfig2 config;

    /** List of request that were created when url config was not available yet */
    public static final Lazy<MessageLog<NewsFeedRequestMonitor>> pendingRequests = Lazy.create(new LogSupplier());
    private static final ListDataLoader dispatcher = new ListDataLoader(new ResultConsumer3(0));

    /** Malformed urls that were already reported */
    public static final HashSet<String> malformedUrls = new HashSet<>();

    /**
     * Set in onRequestStart and used as the start of the duration in createRequestInfo.
     */
    public long startTimeMs;
    /**
     * Outcome saved when the request is parked in pendingRequests because the URL config was still
     * null.
     */
    public int pendingType;
    public int pendingStatus;
    @Nullable
    public Exception pendingError;

    @Nullable
    public static MessageLog<String> failureLog;

    public static void logMalformedUrl(@NonNull Uri uri) {
        String url = uri.toString();
        // HashSet.add returns false for a URL already present, so each malformed URL string is
        // reported only once.
        if (!malformedUrls.add(url)) {
            return;
        }
        ErrorReporter.report(new LoggedException("Malformed newsfeed request url: " + url));
    }

    static {
        // The failure log, sized 100, exists only when debug flags are on and the stored
        // version_code is zero or negative.
        SettingsManager settings = AppSettings.getManager();
        if (DebugFlags.isEnabled() && settings.getInt("version_code") <= 0) {
            failureLog = new MessageLog<>(100);
            ThreadUtils.runOnMainThread(new BusPostRunnable());
        }
        ThreadUtils.runOnMainThread(new MultiActionRunnable(dispatcher, 5));
    }

    @Override
    public final void onRequestStart(@NonNull StreamSink stream) {
        // Taken before super.onRequestStart so the measured duration includes its work.
        startTimeMs = SystemClock.uptimeMillis();
        super.onRequestStart(stream);

        // Requests without a session id carry the current user's id instead, when there is a user.
        if (TextUtils.isEmpty(stream.getSessionId())) {
            SocialUser user = App.appState().getNewsFeedBackend().feedHost.getCurrentUser();
            if(user != null) stream.setHeader("User-Id", user.id);
        }
    }

    @Override
    public final boolean onResultCode(@NonNull HttpClient.Request.Error code) {
        // When the base class handles the code, nothing is reported here.
        if (super.onResultCode(code)) {
            return true;
        }

        // No HTTP status exists here, so -1 is reported; ordinal 0 maps to outcome 4, ordinals 1
        // and 2 to 3, and the rest to failure 2.
        switch (code.ordinal()) {
            case 0:
                reportRequest(4, -1);
                break;
            case 1:
            case 2:
                reportRequest(3, -1);
                break;
            default:
                reportRequest(2, -1);
                break;
        }
        return false;
    }

    @Override
    public final boolean onRedirect(@NonNull HttpResponse response) throws IOException {
        // A redirect the base class follows counts as success with the redirect status; an
        // unfollowed one counts as failure.
        if (super.onRedirect(response)) {
            reportRequest(1, response.getStatusCode());
            return true;
        }

        reportRequest(2, response.getStatusCode());
        return false;
    }

    @Override
    public final boolean onNotModified(@NonNull HttpResponse response) throws IOException {
        super.onNotModified(response);
        reportRequest(1, response.getStatusCode());
        return true;
    }

    @Override
    public final boolean onResponse(HttpResponse response) {
        super.onResponse(response);
        reportRequest(1, response.getStatusCode());
        return true;
    }

    @Override
    public final void onFailure(@NonNull Exception error) {
        // Null means the request is not tracked: failures under the successOnly flag, malformed or
        // foreign URLs, unknown paths, or requests parked until the config arrives.
        RequestInfo info = createRequestInfo(2, -1, error);

        if (info == null) {
            return;
        }

        if (failureLog != null) {
            failureLog.add(String.format(Locale.US, "[FAILURE]: url=%s, reason=%s", url, error.getMessage()));
        }

        boolean noConnection;

        // Only UnknownHostException and NetworkException codes 1 and 2 count as lack of
        // connection.
        if (error instanceof UnknownHostException) {
            noConnection = true;
        } else if (error instanceof NetworkException) {
            switch (((NetworkException) error).getErrorCode()) {
                case 1:
                case 2:
                    noConnection = true;
                    break;
                default:
                    noConnection = false;
                    break;
            }
        } else {
            noConnection = false;
        }

        // Don't flood error reporter if there's no network
        if (noConnection && App.networkMonitor().getNetworkStatus().isDisconnected()) {
            return;
        }

        // Reached unless the error is connection-like and the network monitor also reports
        // disconnected; the event is sampled at rate 0.01.
        ErrorReporter.reportSampled(new RequestEvent(info, "[NFR]" + error.getMessage()), 0.01F);

    }

    @Nullable
    public final RequestInfo createRequestInfo(int type, int statusCode, @Nullable Exception error) {
        // only successful requests are collected while the flag is set
        if (type != 1 && ByteArrayUtils.successOnly) {
            return null;
        }

        long durationMs = SystemClock.uptimeMillis() - startTimeMs;
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        String cat = null;
        int actionType;

        // A missing host or path is reported once per URL and not tracked.
        if (TextUtils.isEmpty(host) || path == null) {
            logMalformedUrl(uri);
            return null;
        }

        // Offset 1 skips the leading slash. Paths under /v1/host bypass the config checks and are
        // accepted from any host.
        if (!path.startsWith("v1/host", 1)) {
            if (config == null) {
                // url config is not known yet, keep the request until it is
                if (!pendingRequests.get().items.contains(this)) {
                    pendingType = type;
                    pendingStatus = statusCode;
                    pendingError = error;
                    pendingRequests.get().add(this);
                }
                return null;
            } else {
                FeedEndpoint endpoint = config.endpoint;

                // Requests to hosts other than that of the configured feed URL are ignored.
                if (!host.equals(endpoint.newsFeedUrl.getHost())) {
                    return null;
                }
                String endpointPath = endpoint.newsFeedUrl.getPath();
                if (!TextUtils.isEmpty(endpointPath)) {
                    if (!path.startsWith(endpointPath)) {
                        return null;
                    }
                    // Strips the endpoint path prefix while keeping a leading slash: endpoint
                    // /api/ with path /api/v1/related gives substring(4) = /v1/related, and
                    // endpoint /api gives the same.
                    path = path.substring(endpointPath.length() + (endpointPath.endsWith("/") ? -1 : 0));
                }

                if (TextUtils.isEmpty(path) || path.charAt(0) != '/') {
                    return null;
                }
            }
        }

        // 0 means the action is taken from the "action" query parameter below
        if (path.startsWith("v1/news/main", 1)) {
            actionType = 0;
        } else if (path.startsWith("v1/news/category", 1)) {
            // 17 is the length of /v1/news/category, so /v1/news/category/top_news yields cat
            // /top_news and action 2, while other categories defer to the query parameter.
            cat = path.substring(17);
            actionType = cat.contains("top_news") ? 2 : 0;
        } else if (path.startsWith("v1/related", 1)) {
            actionType = 3;
        } else if (path.startsWith("v1/host", 1)) {
            actionType = 4;
        } else if (path.startsWith("device_id", 1)) {
            actionType = 5;
        } else if (path.startsWith("log_session_info", 1)) {
            actionType = 6;
        } else if (path.startsWith("log_session_events", 1)) {
            actionType = 7;
        } else if (path.startsWith("v1/category/manifestv2", 1)) {
            actionType = 8;
        } else if (path.startsWith("v1/config/feed", 1)) {
            actionType = 11;
        } else {
            return null;
        }

        // Main-feed and non-top category requests are kept only with action=load_more (1) or
        // action=refresh (2); anything else is dropped.
        if (actionType == 0) {
            String action = uri.getQueryParameter("action");

            if ("load_more".equals(action)) {
                actionType = 1;
            } else if ("refresh".equals(action)) {
                actionType = 2;
            } else {
                return null;
            }
        }

        return new RequestInfo(actionType, durationMs, cat, type, statusCode, null);
    }

    /**
     * The parameters shadow the pending fields; nothing is stored, and a null info, meaning an
     * untracked request, posts nothing.
     */
    public final void reportRequest(int pendingType, int pendingStatus) {
        RequestInfo info = createRequestInfo(pendingType, pendingStatus, null);
        if (info != null) {
            com.opera.android.EventDispatcher2.post(info);
        }
    }

    public NewsFeedRequestMonitor(HttpRequest builder, CookieManager httpFactory) {
        super(builder, httpFactory);
    }

    /**
     * Error report payload for a failed request, carrying a short action tag and the category as
     * headers.
     */
    public final class RequestEvent extends HeaderMapRequest {

        @Nullable
        public final String category;

        @NonNull
        public final String action;

        public RequestEvent(@NonNull RequestInfo info, @NonNull String message) {
            super(message);

            String action;
            // Codes 9, 10, 12 and 13 are not produced by createRequestInfo here; any code outside
            // the listed ones throws NullPointerException via throw null.
            switch (info.action) {
                case 1:
                    action = "lm";
                    break;
                case 2:
                    action = "r";
                    break;
                case 3:
                    action = "R";
                    break;
                case 4:
                    action = "h";
                    break;
                case 5:
                    action = "uid";
                    break;
                case 6:
                    action = "si";
                    break;
                case 7:
                    action = "se";
                    break;
                case 8:
                    action = "c";
                    break;
                case 9:
                    action = "ft";
                    break;
                case 11:
                    action = "fc";
                    break;
                case 10:
                    action = "fe";
                    break;
                case 13:
                    action = "aou";
                    break;
                case 12:
                    action = "or";
                    break;
                default:
                    throw null;
            }

            this.action = action;
            this.category = info.category;
        }

        @Override
        public final void applyHeaders(@NonNull Map<String, String> map) {
            map.put("News_Request_Action", action);

            // Reads the enclosing monitor's url, which is passed through
            // NewsUrlUtils.stripUserInfo and stripTrailingSlash before it is sent.
            String url = NewsFeedRequestMonitor.this.url;
            if (!TextUtils.isEmpty(url)) {
                map.put("News_Request_Url", NewsUrlUtils.stripTrailingSlash(NewsUrlUtils.stripUserInfo(url)));
            }
            if (category != null) {
                map.put("News_Request_Category", category);
            }
        }
    }
}
