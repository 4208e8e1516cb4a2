package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The client of the ad server: config requests go out on a small executor with the common
 * parameters (operator id, channel, install referrer and the server-given map in {@link #kind}).
 * Requests wait in {@link #dispatcher} until those parameters are in. The server address is not
 * part of the app's code: while {@link #serverUrl} is unset, every config request answers null.
 */
public final class AdRequestExecutor {
    /** Parameters added to every request. */
    @NonNull
    public static final Map<String, String> kind = Collections.synchronizedMap(new HashMap<>());
    @NonNull
    public static final Dispatcher dispatcher = new Dispatcher();
    @NonNull
    public static final ExecutorService executor = App.newBoundedExecutor(2, 60, 9, "AdRequests");
    /** Base address of the ad server; null when none is configured. */
    @Nullable
    public static volatile String serverUrl;

    /** Makes a request against a base address and hands the answer to the callback. */
    public interface ConfigSource {
        void fetchConfig(String baseUrl, ConfigCallback consumer);
    }

    /** Told the body of a config answer, or null when the request failed. */
    public interface ConfigCallback {
        void onConfig(@Nullable String body);
    }

    /** Holds requests until the common parameters are ready, then runs them in order. */
    public static final class Dispatcher {
        @NonNull
        private final ArrayList<Runnable> waiting = new ArrayList<>();
        private boolean ready;

        public synchronized void runWhenReady(@NonNull Runnable request) {
            if (!ready) {
                waiting.add(request);
                return;
            }
            request.run();
        }

        public void dispatch() {
            final ArrayList<Runnable> queued;
            synchronized (this) {
                ready = true;
                queued = new ArrayList<>(waiting);
                waiting.clear();
            }
            for (Runnable r : queued) r.run();
        }
    }

    /** Fetches the body of a request on the executor thread. */
    public static final class ConfigRequest implements Runnable {
        @NonNull
        public final Uri.Builder uri;
        @NonNull
        public final ConfigCallback consumer;

        public ConfigRequest(@NonNull Uri.Builder uri, @NonNull ConfigCallback consumer) {
            this.uri = uri;
            this.consumer = consumer;
        }

        @Override
        public void run() {
            String body = null;
            final Request request = new Request.Builder().url(uri.build().toString()).build();
            try (Response response = App.okHttpClient().newCall(request).execute()) {
                final ResponseBody content = response.body();
                if (response.isSuccessful() && content != null) body = content.string();
            } catch (IOException | IllegalArgumentException e) {
                body = null;
            }
            consumer.onConfig(body);
        }
    }

    private AdRequestExecutor() {
    }

    @NonNull
    public static Uri.Builder buildBaseUri(@NonNull String baseUrl) {
        return Uri.parse(baseUrl).buildUpon();
    }

    public static void addCommonParams(@NonNull Uri.Builder uri) {
        synchronized (kind) {
            for (Map.Entry<String, String> e : kind.entrySet()) {
                if (e.getValue() != null) uri.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
    }

    /**
     * Sends a tracking request (an impression or click ping) on the executor: the url with the given
     * parameters added, a POST when there is a body, else a GET; a failed one is sent again up to
     * retries more times. The answer is not read.
     */
    public static void send(@NonNull String url, @Nullable String body, @Nullable Map<String, String> params, int retries) {
        final Uri.Builder uri = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) uri.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        executor.execute(() -> {
            Request.Builder request = new Request.Builder().url(uri.build().toString());
            if (body != null) {
                request.post(okhttp3.RequestBody.create(body, okhttp3.MediaType.get("application/json; charset=utf-8")));
            }
            for (int attempt = 0; attempt <= retries; attempt++) {
                try (Response response = App.okHttpClient().newCall(request.build()).execute()) {
                    if (response.isSuccessful()) return;
                } catch (IOException | IllegalArgumentException e) {
                    // tried again below while retries are left
                }
            }
        });
    }

    /**
     * Runs the source's request once the common parameters are ready; the callback gets the body,
     * on the main thread when asked, or null without a server address or on failure.
     */
    public static void execute(@NonNull ConfigSource source, @NonNull Consumer2<String> callback, boolean onMainThread) {
        final ConfigCallback deliver = body -> {
            if (onMainThread) {
                ThreadUtils.postToMainThread(() -> callback.accept(body));
            } else {
                callback.accept(body);
            }
        };
        dispatcher.runWhenReady(() -> {
            final String base = serverUrl;
            if (TextUtils.isEmpty(base)) {
                deliver.onConfig(null);
            } else {
                source.fetchConfig(base, deliver);
            }
        });
    }
}
