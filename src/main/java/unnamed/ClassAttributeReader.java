package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes statistics records to bytes and reads them back. Each value carries a tag of its kind;
 * a nested record or enum value carries its class name, so a stored report reads back whole.
 */
public final class ClassAttributeReader {
    private static final int VERSION = 1;
    private static final int NULL = 0, BOOLEAN = 1, INT = 2, LONG = 3, FLOAT = 4, DOUBLE = 5, STRING = 6, BYTES = 7,
            LIST = 8, MAP = 9, RECORD = 10, ENUM = 11;
    @NonNull
    private final RecordFactory factory;

    public ClassAttributeReader(@NonNull RecordFactory factory) {
        this.factory = factory;
    }

    /** Writes the version and then record. */
    public static void writeTo(@NonNull OutputStream out, @NonNull RecordBase record) throws IOException {
        DataOutputStream data = new DataOutputStream(out);
        data.writeInt(VERSION);
        writeRecord(data, record);
        data.flush();
    }

    /** Reads what writeTo wrote into record; a stream of another version fails. */
    public final void readVersioned(@NonNull InputStream in, @NonNull RecordBase record) throws IOException {
        DataInputStream data = new DataInputStream(in);
        int version = data.readInt();
        if (version != VERSION) {
            throw new IOException("Unknown stats version " + version);
        }
        readRecord(data, record);
    }

    private static void writeRecord(DataOutputStream out, RecordBase record) throws IOException {
        int n = record.fieldCount();
        int set = 0;
        for (int i = 0; i < n; i++) {
            if (record.isSet(i)) {
                set++;
            }
        }
        out.writeInt(set);
        for (int i = 0; i < n; i++) {
            if (record.isSet(i)) {
                out.writeInt(i);
                writeValue(out, record.getField(i));
            }
        }
    }

    @SuppressWarnings("rawtypes")
    private static void writeValue(DataOutputStream out, @Nullable Object value) throws IOException {
        if (value == null) {
            out.writeByte(NULL);
        } else if (value instanceof Boolean) {
            out.writeByte(BOOLEAN);
            out.writeBoolean((Boolean) value);
        } else if (value instanceof Integer) {
            out.writeByte(INT);
            out.writeInt((Integer) value);
        } else if (value instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) value);
        } else if (value instanceof Float) {
            out.writeByte(FLOAT);
            out.writeFloat((Float) value);
        } else if (value instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble((Double) value);
        } else if (value instanceof String) {
            out.writeByte(STRING);
            out.writeUTF((String) value);
        } else if (value instanceof byte[]) {
            out.writeByte(BYTES);
            out.writeInt(((byte[]) value).length);
            out.write((byte[]) value);
        } else if (value instanceof List) {
            out.writeByte(LIST);
            out.writeInt(((List) value).size());
            for (Object item : (List) value) {
                writeValue(out, item);
            }
        } else if (value instanceof Map) {
            out.writeByte(MAP);
            out.writeInt(((Map) value).size());
            for (Object o : ((Map) value).entrySet()) {
                Map.Entry e = (Map.Entry) o;
                writeValue(out, e.getKey());
                writeValue(out, e.getValue());
            }
        } else if (value instanceof RecordBase) {
            out.writeByte(RECORD);
            out.writeUTF(value.getClass().getName());
            writeRecord(out, (RecordBase) value);
        } else if (value instanceof Enum) {
            out.writeByte(ENUM);
            out.writeUTF(((Enum) value).getDeclaringClass().getName());
            out.writeUTF(((Enum) value).name());
        } else {
            throw new IOException("Cannot write " + value.getClass());
        }
    }

    private void readRecord(DataInputStream in, RecordBase record) throws IOException {
        int set = in.readInt();
        for (int k = 0; k < set; k++) {
            int index = in.readInt();
            record.setField(index, 1, readValue(in));
        }
    }

    @Nullable
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private Object readValue(DataInputStream in) throws IOException {
        int tag = in.readByte();
        switch (tag) {
            case NULL:
                return null;
            case BOOLEAN:
                return in.readBoolean();
            case INT:
                return in.readInt();
            case LONG:
                return in.readLong();
            case FLOAT:
                return in.readFloat();
            case DOUBLE:
                return in.readDouble();
            case STRING:
                return in.readUTF();
            case BYTES: {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                return bytes;
            }
            case LIST: {
                int size = in.readInt();
                ArrayList list = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(in));
                }
                return list;
            }
            case MAP: {
                int size = in.readInt();
                HashMap map = new HashMap();
                for (int i = 0; i < size; i++) {
                    Object key = readValue(in);
                    map.put(key, readValue(in));
                }
                return map;
            }
            case RECORD: {
                RecordBase record;
                try {
                    record = (RecordBase) Class.forName(in.readUTF()).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException | ClassCastException e) {
                    throw new IOException(e);
                }
                factory.attach(record);
                readRecord(in, record);
                return record;
            }
            case ENUM: {
                String type = in.readUTF();
                String name = in.readUTF();
                try {
                    return Enum.valueOf((Class) Class.forName(type), name);
                } catch (ClassNotFoundException | IllegalArgumentException e) {
                    throw new IOException(e);
                }
            }
            default:
                throw new IOException("Unknown value tag " + tag);
        }
    }
}
