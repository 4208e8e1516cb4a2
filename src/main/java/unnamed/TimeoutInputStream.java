/*
 * A buffered stream that caps the total bytes read at the limit given as timeout, where 0 means no
 * cap. Reads return -1 once the cap is used up or once the thread is found interrupted. A socket
 * timeout returns 0 instead of throwing. reset recomputes the remaining budget from the buffer's
 * mark position.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

public final class TimeoutInputStream extends BufferedInputStream {

    public final int timeout;
    /**
     * This budget falls with each read and is checked before the next one.
     */
    public int remaining;
    public final boolean hasTimeout;
    public boolean timedOut;

    public static final int NO_TIMEOUT;

    static {
        NO_TIMEOUT = 0;
    }

    /**
     * Constructs a {@code TimeoutInputStream}.
     *
     * @param stream the stream to read from.
     * @param timeout the maximum number of bytes to read, 0 for no limit.
     */
    public TimeoutInputStream(InputStream stream, int timeout) {
        super(stream, 32768);
        // Negative limits are rejected.
        ContextResources.checkArgument(timeout >= 0);

        this.timeout = timeout;
        remaining = timeout;
        hasTimeout = timeout != NO_TIMEOUT;
        System.nanoTime();
    }

    @Override public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (timedOut) {
            return -1;
        } else if (hasTimeout && remaining <= 0) {
            return -1;
        } else if (Thread.interrupted()) {
            timedOut = true;
            return -1;
        } else if (hasTimeout && length > remaining) {
            // Example: with 100 bytes remaining, a 4096-byte request is cut to 100.
            length = remaining;
        }
        int result;
        try {
            result = super.read(buffer, offset, length);
        } catch (SocketTimeoutException e) {
            return 0;
        }

        remaining -= result;
        return result;
    }

    @Override public final void reset() throws IOException {
        super.reset();
        // Example: a limit of 1000 with markpos 200 leaves 800. With no mark set, super.reset
        // throws before this runs.
        remaining = timeout - markpos;
    }
}
