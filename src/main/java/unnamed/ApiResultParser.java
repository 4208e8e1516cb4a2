/*
 * Builds an ApiResult from one JSON object.
 */
package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiResultParser implements JsonParser3<Object> {
    @NonNull
    @Override
    public Object parse(@NonNull JSONObject json) throws JSONException {
        // getInt throws JSONException when code is missing or not numeric. optString turns a
        // missing message into an empty string, and optJSONObject turns a missing or non-object
        // info into null.
        int code = json.getInt("code");
        String message = json.optString("message");
        JSONObject info = json.optJSONObject("info");
        return new ApiResult(message, info, code);
    }
}
