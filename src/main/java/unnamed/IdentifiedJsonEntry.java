/*
 * Gives each entry an int id that alone decides equality. toJson writes the id under "id" as the
 * name ChannelNames.nameOf returns, and hashCode comes from TaskJsonCodec.toOrdinal of the same
 * id.
 */
package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for entries serialized to JSON by their identifier.
 */
public abstract class IdentifiedJsonEntry {

    private static final String KEY_ID = "id";

    @NonNull
    public final int id;

    public IdentifiedJsonEntry(@NonNull int id) {
        this.id = id;
    }

    @NonNull
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(KEY_ID, ChannelNames.nameOf(id));
        return json;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // The instanceof test admits any subclass, so entries of two different subclasses with the
        // same id are equal.
        if (!(obj instanceof IdentifiedJsonEntry)) return false;
        IdentifiedJsonEntry entry = (IdentifiedJsonEntry) obj;
        return id == entry.id;
    }

    @Override
    public final int hashCode() {
        return TaskJsonCodec.toOrdinal(id);
    }
}
