/*
 * Turns a device id response into a callback. It passes a non-empty id on success and null on any
 * failure.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceIdResponseHandler extends BaseResponseHandler {
    public final DeviceIdRequest.Callback callback;

    public DeviceIdResponseHandler(@NonNull final DeviceIdRequest.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(@NonNull final HttpResponse httpResponse, @NonNull final JSONObject data) throws JSONException {
        // getString throws JSONException when the key is missing; an empty value is turned into
        // the same exception, so onResponse never passes an empty id.
        final String deviceId = data.getString("device_id");
        if (TextUtils.isEmpty(deviceId)) {
            throw new JSONException("device id can't be empty");
        }
        this.callback.onDeviceId(deviceId);
    }

    @Override
    public void onFailure(@NonNull final String errorMessage, boolean isNetworkError) {
        // Network and other failures are treated alike.
        this.callback.onDeviceId(null);
    }
}
