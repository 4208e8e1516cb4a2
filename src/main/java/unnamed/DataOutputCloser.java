/*
 * Closeable wrapper, so a DataOutputStream can be closed through the Closeable interface.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DataOutputCloser implements Closeable {

    @NonNull
    public final DataOutputStream stream;

    public DataOutputCloser(@NonNull DataOutputStream stream) {
        this.stream = stream;
    }

    @Override
    public final void close() throws IOException {
        // Closing this wrapper closes the wrapped stream.
        stream.close();
    }
}
