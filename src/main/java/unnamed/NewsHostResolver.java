/*
 * Finds the feed backend by asking API host authorities for a host configuration and turning the
 * JSON into a FeedEndpoint. fetchHosts starts with the first trusted host. While the network is
 * up, its callback moves to the next host after each failure, and once the list runs out it adds
 * configured extra hosts. requestHosts builds the request URL and then either reads through the
 * HTTP cache on a background executor or posts the network task to the main thread. parseConfig
 * maps each kind of bad response to a FallbackHostError whose headers name the failure.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.http.HttpCache;
import com.opera.android.http.HttpClient;
import com.opera.android.settings.SettingsManager;
import com.opera.android.utilities.SimpleAsyncTask;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewsHostResolver {
    @NonNull
    public final AuthorizedDomainsConfig settings;
    @NonNull
    public final RecommendationServices.ServiceClient requestFactory;
    @NonNull
    @Nullable
    public final HttpCache httpClient;
    @Nullable
    public HttpClient.Request pendingRequest;

    public NewsHostResolver(@NonNull RecommendationServices.ServiceClient requestFactory, @NonNull AuthorizedDomainsConfig settings, @Nullable HttpCache httpClient) {
        this.requestFactory = requestFactory;
        this.settings = settings;
        this.httpClient = httpClient;
    }

    /**
     * Needs a backend URL and an API path that are both non-empty and well formed. An empty value
     * gives error type DATA, a malformed URL gives URL, and a JSON failure gives JSON, each with
     * its message.
     */
    @NonNull
    public final FeedEndpoint parseConfig(@NonNull JSONObject json) throws FallbackHostError {

        final HostConfig config;
        try {
            config = HostConfig.fromJson(json);

            String apiPath = config.apiPath;
            String backendUrl = config.backendUrl;
            try {
                if (TextUtils.isEmpty(backendUrl) || TextUtils.isEmpty(apiPath)) {
                    // Thrown inside the inner try but not caught there, since that catch handles
                    // only MalformedURLException.
                    throw new FallbackHostError("DATA", "Invalid configuration");
                }
                return new FeedEndpoint(new URL(backendUrl), new URL(apiPath), 1, settings, null);
            } catch (MalformedURLException e) {
                throw new FallbackHostError("URL", e.getMessage());
            }
        } catch (JSONException e) {
            throw new FallbackHostError("JSON", e.getMessage());
        }
    }

    public final void requestHosts(@NonNull HostsCallback hostsCallback, @NonNull String authority) {
        final Uri.Builder builder = new Uri.Builder();
        // Authority and path are set as encoded text, so they must already be valid URI text. The
        // locale parameter joins language and country with an underscore, as in en_US.
        builder.scheme("https").encodedAuthority(authority).encodedPath("v1/host");

        final AuthorizedDomainsConfig config = settings;
        builder.appendQueryParameter("locale", config.language + "_" + config.country)
                .appendQueryParameter("product", SettingsManager.getProductName(config));
        builder.appendQueryParameter("enable_path", "true");

        final String url = builder.build().toString();

        final HostResponseParser responseParser = new HostResponseParser(this, hostsCallback);
        // The network task gets the URL twice; the parser and the task share the caller's
        // callback.
        ContentRequestTask contentRequestTask = new ContentRequestTask(this, url, url, hostsCallback);
        ExecutorService executorService = App.backgroundExecutor;
        Handler handler = ThreadUtils.mainHandler;

        HttpCache client = httpClient;
        // Without a cache, the network task runs directly on the main thread. With a cache, the
        // cache read runs on the background executor, and its outcome goes to CacheResultHandler
        // together with the network task.
        if (client == null) {
            ThreadUtils.runOnMainThread(contentRequestTask);
        } else {
            SimpleAsyncTask.execute(executorService, new CacheReadTask(client, url, responseParser), new CacheResultHandler(responseParser, contentRequestTask), contentRequestTask);
        }
    }

    public final void fetchHosts(@NonNull HostsCallback hostsCallback) {
        // Copied so that hosts added below do not change the trusted list; an empty list is
        // rejected before any request is made.
        final ArrayList hosts = new ArrayList<>(TrustedHosts.trustedHosts);
        if (hosts.isEmpty()) {
            throw new IllegalArgumentException("Empty API host authority list");
        }

        // State lives in this anonymous callback, which is passed again to each retry. attempt is
        // the index of the next host to try, and fallbackUsed stops the extra hosts from being
        // added twice.
        requestHosts(new HostsCallback() {
            public int attempt;
            public boolean fallbackUsed;

            @Override
            public final void onHostsResult(@Nullable FeedEndpoint config) {
                // A non-null result, or a null result while offline, goes straight to the caller
                // with no retry.
                if (config == null && App.networkMonitor().getNetworkStatus().isConnected()) {
                    attempt++;
                    // Example with hosts A and B: A fails, so attempt is 1 and B is tried. B
                    // fails, so attempt is 2 and the list is used up. Extras "C; ;A" then give
                    // only C after trimming, dropping the blank and removing A, and C is tried. If
                    // C fails too, attempt 3 equals the size and null is reported.
                    if (attempt >= hosts.size() && !fallbackUsed) {
                        fallbackUsed = true;

                        AppContextHolder.init(App.appContext);
                        String extraHostsValue = ConfigStore.getInstance().getString("extra_api_hosts");
                        List<String> extraHosts = TextUtils.isEmpty(extraHostsValue) ? null : Arrays.asList(extraHostsValue.split(";"));
                        List<String> addedHosts = null;
                        if (extraHosts != null) {
                            ArrayList<String> extraHostsArray = new ArrayList<>(extraHosts.size());
                            for (String host : extraHosts) {
                                host = host.trim();
                                if (TextUtils.isEmpty(host)) {
                                    host = null;
                                }
                                if (host != null) {
                                    extraHostsArray.add(host);
                                }
                            }
                            addedHosts = extraHostsArray;
                        }

                        if (addedHosts != null && !addedHosts.isEmpty()) {
                            // Only hosts already in the list are removed, so a host repeated
                            // within the extras is tried twice.
                            addedHosts.removeAll(hosts);
                            hosts.addAll(addedHosts);
                        }
                    }

                    if (attempt < hosts.size()) {
                        requestHosts(this, (String) hosts.get(attempt));
                        return;
                    }
                }
                hostsCallback.onHostsResult(config);
            }
        }, (String) hosts.get(0));
    }

    /**
     * Carries a fixed message plus an error type and text, which applyHeaders writes into the
     * given header map.
     */
    public static final class FallbackHostError extends HeaderMapRequest {
        @NonNull
        public final String errorType;
        @NonNull
        public final String errorMessage;

        public FallbackHostError(@NonNull String errorType, @NonNull String errorMessage) {
            super("Newsfeed fallback host used");
            this.errorType = errorType;
            this.errorMessage = errorMessage;
        }

        @Override
        public final void applyHeaders(@NonNull Map<String, String> headers) {
            headers.put("News_Hosts_ErrorType", errorType);
            headers.put("News_Hosts_Error", errorMessage);
        }
    }

    public interface HostsCallback {
        void onHostsResult(@Nullable FeedEndpoint config);
    }

}
