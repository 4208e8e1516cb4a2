package unnamed;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A table of the emoji font's metadata, stored in FlatBuffers form: the table starts at position
 * and finds its fields through its vtable. The metadata list keeps its entries at slot 6.
 */
public class MetadataTable {
    @NonNull
    public final ByteBuffer buffer;
    public final int position;
    private final int vtableStart;
    private final int vtableSize;

    public MetadataTable(@NonNull ByteBuffer buffer, int position) {
        this.buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.position = position;
        this.vtableStart = position - buffer.getInt(position);
        this.vtableSize = buffer.getShort(vtableStart);
    }

    /** Where the field of the given vtable slot starts, relative to the table; 0 when it is absent. */
    public final int offset(int slot) {
        return slot < vtableSize ? buffer.getShort(vtableStart + slot) : 0;
    }

    /** The number of elements of the vector field of the given slot; 0 when it is absent. */
    public final int vectorLength(int slot) {
        int o = offset(slot);
        return o != 0 ? buffer.getInt(vectorStart(o)) : 0;
    }

    /** Where the elements of the vector field at the given field offset start. */
    public final int vectorElements(int fieldOffset) {
        return vectorStart(fieldOffset) + 4;
    }

    private int vectorStart(int fieldOffset) {
        int at = position + fieldOffset;
        return at + buffer.getInt(at);
    }
}
