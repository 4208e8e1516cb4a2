package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads the item at a position of a stored array back; null when it cannot be read.
 */
public interface EventParser {
    Object parseEvent(JSONArray events, int position) throws JSONException;
}
