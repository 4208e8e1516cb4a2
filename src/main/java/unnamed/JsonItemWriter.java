package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Writes one item of a list stored as JSON in the preferences. */
public interface JsonItemWriter {
    JSONObject write(Object item) throws JSONException;
}
