package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Appends an item to a stored array.
 */
public interface EventArrayWriter {
    void writeEvent(JSONArray target, Object value) throws JSONException;
}
