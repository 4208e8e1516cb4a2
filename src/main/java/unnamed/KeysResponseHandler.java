/*
 * Turns a JSON response into a comma-separated list of its key strings and hands it to the
 * consumer, which receives null on a parse error or request failure.
 */
package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KeysResponseHandler extends BaseResponseHandler {
    public final ValueConsumer consumer;

    public KeysResponseHandler(ValueConsumer valueConsumer) {
        this.consumer = valueConsumer;
    }

    @Override
    public final void onResponse(@NonNull HttpResponse httpResponse, @NonNull JSONObject jSONObject) {
        ValueConsumer valueConsumer = this.consumer;
        try {
            JSONArray jSONArray = jSONObject.getJSONArray("keys");
            StringBuilder sb = new StringBuilder();
            // Separators go only between entries, so keys a, b and c give "a, b, c"; an empty keys
            // array still yields a non-null string.
            for (int i = 0; i < jSONArray.length(); i++) {
                sb.append(((JSONObject) jSONArray.get(i)).getString("key"));
                if (i < jSONArray.length() - 1) {
                    sb.append(", ");
                }
            }
            valueConsumer.accept(sb.toString());
        } catch (JSONException unused) {
            valueConsumer.accept(null);
        }
    }

    @Override
    public final void onFailure(@NonNull String message, boolean badJson) {
        this.consumer.accept(null);
    }
}
