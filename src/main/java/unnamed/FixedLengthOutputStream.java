/*
 * Writes an HTTP body to an okio sink while holding it to a declared length, where -1 means no
 * limit. The closed flag lives on the owning Body, so a closed stream rejects writes and ignores
 * flushes.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import okio.BufferedSink;

public final class FixedLengthOutputStream extends OutputStream {

    public final HttpStream.Body owner;
    public final long expectedLength;
    public final BufferedSink sink;
    public long bytesWritten;

    public FixedLengthOutputStream(HttpStream.Body owner, long expectedLength, BufferedSink bufferedSink) {
        this.owner = owner;
        this.expectedLength = expectedLength;
        this.sink = bufferedSink;
    }

    @Override
    public final void close() throws IOException {
        // The stream is marked closed before the length check. Even a close that throws for a
        // short body, such as 6 of 10 bytes, therefore stops further writes.
        this.owner.closed = true;

        long expected = this.expectedLength;
        if (expected != -1 && this.bytesWritten < expected) {
            throw new ProtocolException("expected "+expected+" bytes but received "+this.bytesWritten);
        }

        this.sink.close();
    }

    @Override
    public final void flush() throws IOException {
        if (this.owner.closed) {
            return;
        }

        this.sink.flush();
    }

    @Override
    public final void write(int val) throws IOException {
        this.write(new byte[]{(byte)val}, 0, 1);
    }

    @Override
    public final void write(byte[] data, int offset, int length) throws IOException {
        if (this.owner.closed) {
            throw new IOException("closed");
        }

        long expected = this.expectedLength;
        // The check comes before counting or writing, so an overflowing write sends nothing: with
        // 10 bytes expected and 8 already written, a 4-byte write fails at 12.
        if (expected != -1 && this.bytesWritten + length > expected) {
            StringBuilder message = SpanStyleStrings.builder(expected, "expected ", " bytes but received ");
            message.append(this.bytesWritten + length);
            throw new ProtocolException(message.toString());
        }
        this.bytesWritten += length;

        try {
            this.sink.write(data, offset, length);
        } catch (InterruptedIOException e) {
            throw new SocketTimeoutException(e.getMessage());
        }
    }

}
