package unnamed;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.json.JsonElement;

import org.jetbrains.annotations.NotNull;

/**
 * A Decoder that also exposes its JsonFormat and can read input as a JsonElement.
 */
public interface JsonInputDecoder extends Decoder, CompositeInput {
    @NotNull
    JsonFormat getFormat();

    @NotNull
    JsonElement readJsonElement();
}
