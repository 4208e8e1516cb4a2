package unnamed;

import androidx.annotation.NonNull;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the big-endian values of pushed binary content (PageLoadStats) as DataInput does; a stream
 * that ends early fails with EOFException.
 */
public final class BinaryReader {
    private BinaryReader() {
    }

    public static int readByte(@NonNull InputStream in) throws IOException {
        return new DataInputStream(in).readUnsignedByte();
    }

    public static short readShort(@NonNull InputStream in) throws IOException {
        return new DataInputStream(in).readShort();
    }

    /** A string of an unsigned 16-bit byte length and modified UTF-8, as DataOutput.writeUTF writes it. */
    @NonNull
    public static String readString(@NonNull InputStream in) throws IOException {
        return new DataInputStream(in).readUTF();
    }
}
