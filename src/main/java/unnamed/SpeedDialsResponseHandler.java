/*
 * Turns a speed-dials JSON response into a SpeedDials value, or null, for the callback. A
 * non-empty channels.speed_dials object takes priority. Otherwise, when an earlier SpeedDials
 * source was given, its checksum and a copy of its entries are reused with attributes taken from
 * the response. With neither, the result is null.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SpeedDialsResponseHandler extends DrawStyle {
    public final SpeedDials speedDialsSource;

    public final Consumer2<Object> callback;

    public SpeedDialsResponseHandler(SpeedDials source, Consumer2<Object> callback) {
        this.speedDialsSource = source;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(@NonNull HttpResponse response, @NonNull JSONObject jSONObject) throws JSONException {
        final JSONObject attributes = jSONObject.optJSONObject("attributes");
        final JSONObject channels = jSONObject.optJSONObject("channels");
        final JSONObject speedDials = channels == null ? null : channels.optJSONObject("speed_dials");
        Object result;

        if (speedDials != null && speedDials.length() != 0) {
            // getString and getJSONArray throw JSONException when checksum or entries is missing,
            // and the exception leaves onSuccess without calling the callback.
            result = SpeedDials.fromJson(attributes, speedDials.getString("checksum"), speedDials.getJSONArray("entries"));
        } else if (this.speedDialsSource != null) {
            SpeedDials.Attributes attrs = null;
            if (attributes != null && attributes.length() != 0) {
                // Either key may be absent; optString with a null fallback then yields null for
                // that key.
                attrs = new SpeedDials.Attributes(attributes.optString("latest_operator", null), attributes.optString("home_country", null));
            }

            List newEntries = new ArrayList(this.speedDialsSource.entries);

            result = new SpeedDials(attrs, this.speedDialsSource.checksum, newEntries);
        } else result = null;


        this.callback.onResult(result);
    }

    @Override
    public final void onError(@NonNull String s, boolean isSignInRequiredResponse) {
        // Any error reports null, the same result as a response with no usable data and no source.
        this.callback.onResult(null);
    }
}
