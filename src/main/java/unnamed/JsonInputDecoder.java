package unnamed;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

import org.jetbrains.annotations.NotNull;

/**
 * A Decoder that also exposes its Json format and can read input as a JsonElement.
 */
public interface JsonInputDecoder extends Decoder, CompositeDecoder {
    @NotNull
    Json getFormat();

    @NotNull
    JsonElement readJsonElement();
}
