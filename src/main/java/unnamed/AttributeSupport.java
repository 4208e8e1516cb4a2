package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Puts the values of a statistics record's binary form into a record (JsonCodecs.readInto).
 */
public final class AttributeSupport {
    private AttributeSupport() {
    }

    /** One value as the binary form aligns it: four bytes, big-endian. */
    public static int readAligned(@NonNull DataInputStream in) throws IOException {
        return in.readInt();
    }

    /**
     * Stores value in the record's field index: a map field takes it under key, a list field at element
     * key (the list grows as needed); any other field is set with type as its mode (0 clears it).
     */
    @SuppressWarnings("unchecked")
    public static void store(@NonNull RecordBase record, int key, int index, int type, @Nullable Object value) {
        Object field = record.getField(index);
        if (field instanceof Map) {
            ((Map<Object, Object>) field).put(key, value);
        } else if (field instanceof List) {
            List<Object> list = (List<Object>) field;
            while (list.size() <= key) {
                list.add(null);
            }
            list.set(key, value);
        } else {
            record.setField(index, type, value);
        }
    }
}
