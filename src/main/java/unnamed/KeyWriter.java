package unnamed;

import org.json.JSONArray;

/**
 * Stores report keys as plain strings.
 */
public final class KeyWriter implements EventArrayWriter {
    public final int kind;

    public KeyWriter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void writeEvent(JSONArray target, Object value) {
        target.put((String) value);
    }
}
