package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.opera.android.App;

import org.json.JSONObject;

import java.net.URL;

/**
 * Uploads what PushTokenSync queued: the device's push tokens (tokens) or its push events, after
 * delayMs, to the news backend. Sent entries leave the stored queue; a failed upload is tried
 * again after retryMs.
 */
public final class TokenTrackTask implements Runnable {
    public final long delayMs;
    public final long retryMs;
    public final boolean tokens;

    public TokenTrackTask(long delayMs, long retryMs, boolean tokens) {
        this.delayMs = delayMs;
        this.retryMs = retryMs;
        this.tokens = tokens;
    }

    @Override
    public void run() {
        ThreadUtils.postToMainThreadDelayed(this::upload, delayMs);
    }

    public void upload() {
        PushTokenSync sync = PushTokenSync.getInstance();
        PushTokenSync.PersistentQueue<?> queue = tokens ? sync.getTokenQueue() : sync.getPushQueue();
        if (queue.getItems().isEmpty()) {
            return;
        }
        FeedEndpoint hosts = new NewsFeedStore(App.appContext).getHosts();
        if (hosts == null) {
            App.shortcuts().schedule(new TokenTrackTask(retryMs, retryMs, tokens));
            return;
        }
        String sent;
        try {
            sent = queue.toJson().toString();
        } catch (Exception e) {
            return;
        }
        URL base = hosts.newsFeedUrl;
        String url = new Uri.Builder().scheme(base.getProtocol()).encodedAuthority(base.getAuthority())
                .encodedPath(base.getPath()).appendEncodedPath(tokens ? "v1/news/token_track" : "v1/news/push_track")
                .build().toString();
        Upload upload = new Upload(url, sent);
        upload.listener = new JsonPostTask.Listener() {
            @Override
            public void onError(@NonNull String error) {
                App.shortcuts().schedule(new TokenTrackTask(retryMs, retryMs, tokens));
            }

            @Override
            public void onSuccess(@NonNull JSONObject response) {
                queue.reconcile(sent);
            }
        };
        upload.send();
    }

    public static final class Upload extends JsonPostTask {
        public final String url;
        public final String body;

        public Upload(String url, String body) {
            this.url = url;
            this.body = body;
        }

        @NonNull
        @Override
        public String buildBody() {
            return body;
        }

        @NonNull
        @Override
        public String buildUrl() {
            return url;
        }
    }
}
