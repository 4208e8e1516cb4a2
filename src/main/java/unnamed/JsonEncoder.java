package unnamed;

import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonElement;

import org.jetbrains.annotations.NotNull;

/**
 * An Encoder that can also write a prebuilt JsonElement and expose its JsonFormat.
 */
public interface JsonEncoder extends Encoder, TaggedEncoder {
    @NotNull
    JsonFormat getJson();

    void encodeJsonElement(@NotNull JsonElement element);
}
