/*
 * Feeds one in-memory ByteBuffer to Cronet as a request body. read copies as many unread bytes as
 * fit into each buffer Cronet supplies, and rewind sets the position back to zero so the body can
 * be sent again.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

public final class ByteBufferUploadProvider extends UploadDataProvider {
    public final ByteBuffer body;


    public ByteBufferUploadProvider(ByteBuffer body) {
        this.body = body;
    }

    @Override
    public final long getLength() {
        // The length is the buffer's limit, not remaining(), so it counts bytes from index zero
        // whatever the current position is.
        return body.limit();
    }

    @Override
    public final void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) {
        if (!byteBuffer.hasRemaining()) {
            throw new IllegalStateException("Cronet passed a buffer with no bytes remaining");
        }

        if (byteBuffer.remaining() >= body.remaining()) {
            byteBuffer.put(body);
        } else {
            // Copy only as much as fits, then restore the original limit
            final int oldLimit = body.limit();
            // Example: with the body at position 100 and 50 free bytes in Cronet's buffer, the
            // limit becomes 150 and exactly 50 bytes are copied. The position ends at 150, and
            // then the old limit is restored.
            final int position = body.position();
            ((Buffer) body).limit(byteBuffer.remaining() + position);
            byteBuffer.put(body);
            ((Buffer) body).limit(oldLimit);
        }
        // Every read reports a non-final chunk, and the body's position has moved past the copied
        // bytes, so the next read continues from there.
        uploadDataSink.onReadSucceeded(false);
    }

    @Override
    public final void rewind(UploadDataSink uploadDataSink) {
        ((Buffer) body).position(0);
        uploadDataSink.onRewindSucceeded();
    }
}
