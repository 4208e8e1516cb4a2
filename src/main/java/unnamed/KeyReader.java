package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads report keys stored as plain strings.
 */
public final class KeyReader implements EventParser {
    public final int kind;

    public KeyReader(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object parseEvent(JSONArray events, int position) throws JSONException {
        return events.getString(position);
    }
}
