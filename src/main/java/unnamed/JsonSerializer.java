package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Writes a value as a JSON object. */
public interface JsonSerializer {
    JSONObject toJson(Object value) throws JSONException;
}
