package unnamed;

import org.json.JSONArray;

/** Writes lists as JSON arrays; each element goes through an ElementWriter (ObjectConverter writes strings). */
public final class JsonListSerializer {
    /** Puts one element of a list into the array. */
    public interface ElementWriter {
        void writeTo(JSONArray array, Object element);
    }

    private JsonListSerializer() {
    }
}
