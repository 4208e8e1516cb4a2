/*
 * Wraps a DataInputStream so it can be used as a Closeable, for example in try-with-resources;
 * close closes the wrapped stream.
 */
package unnamed;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;

public final class CloseableStream implements Closeable {
    public final DataInputStream stream;

    public CloseableStream(final DataInputStream stream) {
        this.stream = stream;
    }

    @Override
    public final void close() throws IOException {
        this.stream.close();
    }
}
