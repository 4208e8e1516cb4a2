package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Small stream helpers: versioned records, quiet closing, whole-stream reads. */
public final class StreamUtils {
    private StreamUtils() {
        throw new AssertionError();
    }

    /** Reads the version int that a writeTo put first and refuses a record of any other version. */
    public static void checkVersion(int expected, @NonNull DataInputStream in) throws IOException {
        int version = in.readInt();
        if (version != expected) {
            throw new IOException("Unsupported version " + version + ", expected " + expected);
        }
    }

    /** Closes the stream, ignoring a null one and any error on closing. */
    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Closing is best effort.
        }
    }

    /** Reads the rest of the stream into a buffer positioned at its start. */
    @NonNull
    public static ByteBuffer toByteBuffer(@NonNull InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(16 * 1024);
        byte[] chunk = new byte[16 * 1024];
        int n;
        while ((n = in.read(chunk)) != -1) {
            out.write(chunk, 0, n);
        }
        return ByteBuffer.wrap(out.toByteArray());
    }
}
