/*
 * Immutable result of an API call: a numeric code plus an optional message and info object. toJson
 * renders it back to JSON, and toString uses that form.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResult {

    @NonNull
    @Override
    public String toString() {
        return toJson().toString();
    }

    public final int code;
    @Nullable
    public final String message;
    @Nullable
    public final JSONObject info;
    
    public ApiResult(@Nullable String message, @Nullable JSONObject info, int code) {
        this.code = code;
        this.message = message;
        this.info = info;
    }

    @NonNull
    public final JSONObject toJson() {
        JSONObject res = new JSONObject();
        try {
            res.put("code", code);
            res.put("message", message);
            // org.json's put with a null value removes the key. So a null message or info is left
            // out of the output rather than written as null.
            res.put("info", info);
        } catch (JSONException ignored) {
        }
        return res;
    }
}
