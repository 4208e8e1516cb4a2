package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Starts NativePushJob's local push fetch on the main thread (kind 1): the evergreen pushes of the
 * reader's languages and the ids of the entries already shown (ShownEntryIds), posted as JSON and
 * answered by EvergreenPushHandler: each entry of the answer's "data" array becomes a push of local
 * origin. The callback gets null when the request failed or no config is loaded.
 */
public final class LocalPushFetchRunnable implements Runnable {
    @NonNull
    public final PushFetcher fetcher;
    @NonNull
    public final NativePushJob.RemotePushCallback callback;
    @NonNull
    public final List<String> languages;
    public final int kind;

    public LocalPushFetchRunnable(@NonNull PushFetcher fetcher, @NonNull NativePushJob.RemotePushCallback callback,
            @NonNull List<String> languages, int kind) {
        this.fetcher = fetcher;
        this.callback = callback;
        this.languages = languages;
        this.kind = kind;
    }

    @Override
    public void run() {
        CachedRequest config = fetcher.currentConfig();
        if (config == null) {
            callback.onResult(null);
            return;
        }
        ApiRequest request = new ApiRequest(fetcher.services.client, config);
        request.useCache = false;
        List<String> shownIds = ShownEntryIds.load();
        String body;
        try {
            body = new JSONObject().put("languages", new JSONArray(languages))
                    .put(ShownEntryIds.KEY, new JSONArray(shownIds)).toString();
        } catch (org.json.JSONException e) {
            callback.onResult(null);
            return;
        }
        request.send("v1/news/nativepush/evergreen", body,
                new EvergreenPushHandler(new EvergreenPushParser(App.appContext), shownIds, callback));
    }
}
