package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedConfig;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds a FeedConfigLoader (target) to the callback (arg) of one load: it parses a cached
 * response into a config and hands the config to the callback.
 */
public final class IndexedCallback {
    public final int kind;
    public final Object target;
    public final Object arg;

    public IndexedCallback(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /** The config held in the cached response, or null when it has no body or does not parse. */
    @Nullable
    public FeedConfig parse(@NonNull HttpResponse response) {
        byte[] body = response.getBody();
        if (body == null) {
            return null;
        }
        try {
            return ((FeedConfigLoader) target).parseFeedConfig(new JSONObject(new String(body, StandardCharsets.UTF_8)), true);
        } catch (JSONException e) {
            return null;
        }
    }

    public void deliver(@NonNull FeedConfig config) {
        ((FeedConfigLoader.LoadCallback) arg).onLoaded(config);
    }
}
