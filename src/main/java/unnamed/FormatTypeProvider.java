package unnamed;

public final class FormatTypeProvider implements TypedChunk {
    public final androidx.media3.common.a format;

    public FormatTypeProvider(androidx.media3.common.a format) {
        this.format = format;
    }

    @Override
    public final int getType() {
        // Always the same fixed type, whatever format is held.
        return 1718776947;
    }
}
