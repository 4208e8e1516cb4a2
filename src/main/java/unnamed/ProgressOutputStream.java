/*
 * Forwards writes to a wrapped stream, counting bytes and calling onProgress with the running
 * total after each byte or chunk.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ProgressOutputStream extends FilterOutputStream {
    public final int bufferSize;
    public long bytesWritten;

    public ProgressOutputStream(@NonNull OutputStream out) {
        super(out);
        // Always 4096, the largest chunk passed to the wrapped stream in one call.
        bufferSize = Math.max(4096, 1024);
    }

    /**
     * Closes the wrapped stream without the flush that FilterOutputStream.close would do first.
     */
    @Override
    public final void close() throws IOException {
        out.close();
    }

    /**
     * Subclasses override this; the base version throws.
     */
    public void onProgress(long totalWritten) throws IOException {
        throw null;
    }

    @Override
    public final void write(int oneByte) throws IOException {
        out.write(oneByte);
        onProgress(++bytesWritten);
    }

    @Override
    public final void write(@NonNull byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public final void write(@NonNull byte[] b, int off, int len) throws IOException {
        // Splits large writes into chunks: 10000 bytes go out as 4096, 4096 and 1808, and
        // onProgress sees 4096, 8192 and 10000 when counting starts at zero. A zero length writes
        // nothing.
        while (len > 0) {
            int writeLength = Math.min(len, bufferSize);
            out.write(b, off, writeLength);
            off += writeLength;
            len -= writeLength;
            onProgress(bytesWritten += writeLength);
        }
    }
}
