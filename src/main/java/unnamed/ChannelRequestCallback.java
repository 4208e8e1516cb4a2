/*
 * Handles the HTTP reply for a category manifest. A parsed JSON body goes to the owning loader's
 * parseManifest with the caller's callback, and then the raw response is cached under the tag if
 * the loader has a cache. A failure hands all-null results to the callback.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.http.HttpCache;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelRequestCallback extends BaseResponseHandler {
    public final CategoryManifestLoader.ManifestCallback callback;
    public final String tag;
    public final CategoryManifestLoader owner;

    public ChannelRequestCallback(CategoryManifestLoader owner, CategoryManifestLoader.ManifestCallback callback, String tag) {
        this.owner = owner;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public final void onResponse(@NonNull HttpResponse response, @NonNull JSONObject manifest) throws JSONException {
        // If parseManifest throws, the caching step below never runs.
        owner.parseManifest(false, manifest, callback);
        HttpCache httpCache = owner.httpClient;
        if (httpCache != null) {
            httpCache.cacheResponse(tag, response);
        }
    }

    @Override
    public final void onFailure(@NonNull String errorMessage, boolean corruptedMetadata) {
        // The callback gets five nulls in place of parsed results.
        callback.onResult(null, null, null, null, null);
    }
}
