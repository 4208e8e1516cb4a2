package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/** Collects named string parameters into a JSON object; a null value leaves its name out. */
public final class ParamsBuilder {
    @NonNull
    public final JSONObject data = new JSONObject();

    public void put(@NonNull String name, @Nullable String value) throws JSONException {
        data.put(name, value);
    }
}
