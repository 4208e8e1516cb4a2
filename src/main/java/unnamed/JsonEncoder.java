package unnamed;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

import org.jetbrains.annotations.NotNull;

/**
 * An Encoder that can also write a prebuilt JsonElement and expose its Json configuration.
 */
public interface JsonEncoder extends Encoder, CompositeEncoder {
    @NotNull
    Json getJson();

    void encodeJsonElement(@NotNull JsonElement element);

    /** Writes one kind of value as JSON, under the type name that finds its parser again (JsonParser3.TypedJsonParser). */
    interface TypedJsonEncoder extends JsonSerializer {
        @NotNull
        String getType();
    }
}
