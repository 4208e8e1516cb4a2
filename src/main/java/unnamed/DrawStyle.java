package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Hears how a JSON request to the backend ended: an accepted response goes to
 * {@link #onSuccess(HttpResponse)}, which parses the body as a JSON object and hands both on to
 * {@link #onSuccess(HttpResponse, JSONObject)}; a failure goes to {@link #onError}.
 */
public abstract class DrawStyle {
    /** Handles an accepted response; false means it could not be used (the request failed). */
    public boolean onSuccess(@NonNull HttpResponse response) {
        byte[] body = response.getBody();
        if (body == null) {
            return false;
        }
        try {
            onSuccess(response, new JSONObject(new String(body, StandardCharsets.UTF_8)));
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public abstract void onSuccess(@NonNull HttpResponse response, @NonNull JSONObject json) throws JSONException;

    /** The request failed with this message; the flag is set when it timed out. */
    public abstract void onError(@NonNull String message, boolean timeout);
}
