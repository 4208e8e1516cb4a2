package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A filter of a message or article list (a channel, a region, a sort order): its id, sent with the
 * list requests, and the name shown for it.
 */
public final class MessageFilter {
    /** Reads a filter as {@link #converter} wrote it to the preferences. */
    @NonNull
    public static final JsonParser3<MessageFilter> converter =
            json -> new MessageFilter(json.optString("id"), json.optString("name"));
    /** Writes a filter to the preferences. */
    @NonNull
    public static final JsonItemWriter codec = item -> {
        MessageFilter filter = (MessageFilter) item;
        JSONObject json = new JSONObject();
        json.put("id", filter.id);
        json.put("name", filter.name);
        return json;
    };

    @NonNull
    public final String id;
    @NonNull
    public final String name;

    public MessageFilter(@NonNull String id, @NonNull String name) {
        this.id = id;
        this.name = name;
    }

    /** The name, as list adapters show it. */
    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
