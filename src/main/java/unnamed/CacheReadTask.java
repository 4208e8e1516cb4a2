package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.http.HttpCache;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the response cached under key off the main thread and gives its JSON body, or null when
 * nothing is cached or the body is not JSON. The load's handler, which applies the body, is
 * called afterwards on the main thread by {@link CacheResultHandler}.
 */
public final class CacheReadTask implements ValueProvider<JSONObject> {
    @NonNull
    public final HttpCache cache;
    @NonNull
    public final String key;
    /** The load the read belongs to (the one the result handler hands the body to). */
    @NonNull
    public final CacheResultHandler.Handler handler;

    public CacheReadTask(@NonNull HttpCache cache, @NonNull String key, @NonNull CacheResultHandler.Handler handler) {
        this.cache = cache;
        this.key = key;
        this.handler = handler;
    }

    @Nullable
    @Override
    public JSONObject get() {
        HttpResponse response = cache.get(key);
        byte[] body = response == null ? null : response.getBody();
        if (body == null) {
            return null;
        }
        try {
            return new JSONObject(new String(body, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return null;
        }
    }
}
