package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the answer to a JSON request: the response with its parsed body, or a failure with its
 * message (the flag tells a body that was no valid JSON from a failed request).
 */
public abstract class BaseResponseHandler {

    public abstract void onResponse(@NonNull HttpResponse response, @NonNull JSONObject json) throws JSONException;

    public abstract void onFailure(@NonNull String message, boolean badJson);
}
