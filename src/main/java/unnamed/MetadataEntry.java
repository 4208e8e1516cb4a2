package unnamed;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

/**
 * One emoji of the font's metadata: its id at slot 4, whether it shows as emoji by default at slot
 * 6, the SDK level that added it at slot 8 and its codepoint sequence at slot 16.
 */
public final class MetadataEntry extends MetadataTable {
    public MetadataEntry(@NonNull ByteBuffer buffer, int position) {
        super(buffer, position);
    }

    public final int codepointCount() {
        return vectorLength(16);
    }

    public final int codepointAt(int index) {
        return buffer.getInt(vectorElements(offset(16)) + index * 4);
    }
}
