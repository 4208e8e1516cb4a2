/*
 * Turns a JSON HTTP response into a parsed value for a single-argument consumer. Parse errors and
 * request failures both hand the consumer null, so each handler callback ends in exactly one
 * accept call, and callers must treat null as no result.
 */
package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseHandler2 extends BaseResponseHandler {
    public final Consumer2 completer;

    public JsonResponseHandler2(Consumer2 completer) {
        this.completer = completer;
    }

    @Override
    public final void onResponse(@NonNull HttpResponse HttpResponse, @NonNull JSONObject object) {
        try {
            this.completer.accept(JsonParser.parse(object));
        } catch (JSONException e) {
            // Parse failures are reported as null instead of being thrown to the HTTP layer.
            this.completer.accept(null);
        }
    }

    @Override
    public final void onFailure(@NonNull String code, boolean offline) {
        // The error code and offline flag are dropped; failure looks the same as a parse error.
        this.completer.accept(null);
    }
}
