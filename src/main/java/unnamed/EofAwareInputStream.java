/*
 * Wraps an input stream and delegates reading, skipping and closing to it. It also tracks end of
 * stream: available reports a fixed large number until some read returns -1, and reports 0 from
 * then on.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

public final class EofAwareInputStream extends InputStream {

    @NotNull
    public final InputStream wrapped;
    public int remaining;

    public EofAwareInputStream(@NotNull final InputStream wrapped) {
        this.wrapped = wrapped;
        // The value 1 << 30 is 1073741824. available returns this number, whatever the wrapped
        // stream actually holds, until end of stream is reached.
        this.remaining = 1 << 30;
    }

    @Override
    public final int available() {
        return remaining;
    }

    @Override
    public final void close() throws IOException {
        wrapped.close();
    }

    @Override
    public final int read() throws IOException {
        int result = wrapped.read();
        if (result == -1) {
            remaining = 0;
        }
        return result;
    }

    @Override
    public final long skip(long n) throws IOException {
        // Skipping does not change remaining, even past the end; only a read that returns -1 sets
        // it to 0.
        return wrapped.skip(n);
    }

    @Override
    public final int read(@NotNull byte[] b) throws IOException {
        int result = wrapped.read(b);
        if (result == -1) {
            remaining = 0;
        }
        return result;
    }

    @Override
    public final int read(@NotNull byte[] b, int off, int len) throws IOException {
        int result = wrapped.read(b, off, len);
        if (result == -1) {
            remaining = 0;
        }
        return result;
    }
}
