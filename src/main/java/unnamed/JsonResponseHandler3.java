/*
 * Turns the result of a JSON post into settings for the callback. Status 0 is parsed, -1 yields
 * empty settings, and any other status, a JSON error or a request error yields null. Each path
 * calls `deliver` once.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseHandler3 implements JsonPostTask.Listener {
    public final ConfigResponseCallback callback;

    public JsonResponseHandler3(ActivitiesRequest loadInfo, ConfigResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(@NonNull JSONObject json) {
        ConfigResponseCallback callback = this.callback;
        try {
            // A missing or non-integer "status" throws `JSONException`, which leads to a null
            // delivery.
            int status = json.getInt("status");
            if (status != 0) {
                if (status != -1) {
                    json.optString("msg");
                    callback.deliver(null);
                } else {
                    // A status of -1 is not a failure; it gives settings with empty lists and
                    // maps, zero counts and an empty first string.
                    callback.deliver(new ActivitySettings("", Collections.emptyList(), 0, 0, Collections.emptyList(), Collections.emptyMap(), null));
                }
            } else {
                // Parse errors from `fromJson` are caught below as well, so the callback gets null
                // rather than an exception.
                callback.deliver(ActivitySettings.fromJson(json));
            }
        } catch (JSONException ignored) {
            ignored.toString();
            callback.deliver(null);
        }
    }

    @Override
    public final void onError(@NonNull String msg) {
        callback.deliver(null);
    }
}
