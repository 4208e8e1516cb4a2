/*
 * Chunk wrapper around a media `Format` whose type is one fixed constant.
 */
package unnamed;

import androidx.media3.common.Format;

public final class FormatTypeProvider implements TypedChunk {
    public final Format format;

    public FormatTypeProvider(Format format) {
        this.format = format;
    }

    @Override
    public final int getType() {
        // The same value for every instance, whatever `format` holds.
        return 1718776947;
    }
}
