/*
 * Keeps a lazily built, process-wide registry that maps a JSON type string to its parser and
 * dispatches objects by their type field. getInstance creates the registry on first use and
 * registers four parsers. parse looks up the object's type and returns null instead of throwing on
 * a lookup or parse problem.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParserRegistry {
    @Nullable
    public static ParserRegistry instance;
    @NonNull
    public HashMap<String, JsonParser3.TypedJsonParser> parsers;

    public static ParserRegistry getInstance() {
        if (instance == null) {
            ParserRegistry registry = new ParserRegistry();
            registry.parsers = new HashMap<>();
            // The instance is assigned before registration, so the register calls through instance
            // reach the same map.
            instance = registry;
            registry.register(PostUploadTask.DESERIALIZER);
            instance.register(ChunkUploadTasks.PARSER);
            instance.register(MediaAttachment.ImageAttachment.JSON_PARSER);
            instance.register(MediaAttachment.VideoAttachment.JSON_PARSER);
        }
        return instance;
    }

    @Nullable
    public final <T> T parse(@NonNull JSONObject json) {
        // An object without a type, an unknown type, a JSON error or a class cast failure inside
        // the parser all return null.
        if (!json.has("type")) {
            return null;
        }
        try {
            String type = json.getString("type");
            JsonParser3 parser = parsers.get(type);
            if (parser == null) {
                Object[] formatArgs = {type};
                String.format(Locale.US, "The key '%1$s' not found in registered parser list.", formatArgs);
                return null;
            }
            return (T) parser.parse(json);
        } catch (JSONException | ClassCastException unused) {
            return null;
        }
    }

    public final void register(@NonNull JsonParser3.TypedJsonParser<?> parser) {
        HashMap<String, JsonParser3.TypedJsonParser> registered = this.parsers;
        // The first parser registered for a type wins, and later ones with the same type are
        // ignored.
        if (registered.containsKey(parser.getType())) {
            return;
        }
        registered.put(parser.getType(), parser);
    }
}
