/*
 * Contract for turning a JSONObject into a T, plus a subtype that also reports a type string.
 */
package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser3<T> {

    T parse(@NonNull JSONObject json) throws JSONException;

    interface TypedJsonParser<T> extends JsonParser3<T> {
        @NonNull
        String getType();
    }
}
