/*
 * Buffer that carries one sample's bytes to a decoder, with optional supplemental bytes, a
 * timestamp, a format and crypto info. Writers call ensureSpaceForWrite before putting bytes, and
 * it grows data according to the replacement mode. flipForRead then makes data and
 * supplementalData readable, and reset clears them for reuse. Replacement mode 1 allocates heap
 * buffers, mode 2 allocates direct buffers, and any other mode forbids growth and throws.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.common.Format;
import androidx.media3.common.MediaLibraryInfo;
import androidx.media3.decoder.CryptoInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class DecoderBuffer extends androidx.media3.decoder.Buffer {
    public static final class InsufficientCapacityException extends IllegalStateException {
        public InsufficientCapacityException(String message) {
            super(message);
        }
    }

    static {
        // Registers the module name with the media library once, when the class is first loaded.
        MediaLibraryInfo.registerModule("media3.decoder");
    }

    /**
     * Fixed at construction; it picks how createReplacementBuffer allocates.
     */
    public final int bufferReplacementMode;
    @Nullable
    public ByteBuffer data;
    public boolean endOfStream;
    @Nullable
    public Format format;
    public final CryptoInfo formatHolder = new CryptoInfo();
    public long timeUs;
    @Nullable
    public ByteBuffer supplementalData;

    public DecoderBuffer(int mode) {
        this.bufferReplacementMode = mode;
    }

    /**
     * Clears the base state and rewinds both byte buffers to position 0 with limit at capacity,
     * keeping their storage, then clears end of stream. timeUs and format are kept.
     */
    public void reset() {
        super.clear();
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            byteBuffer.clear();
        }
        ByteBuffer supplemental = this.supplementalData;
        if (supplemental != null) {
            supplemental.clear();
        }
        this.endOfStream = false;
    }

    public final ByteBuffer createReplacementBuffer(int requiredCapacity) {
        int mode = this.bufferReplacementMode;
        if (mode != 1) {
            if (mode == 2) {
                return ByteBuffer.allocateDirect(requiredCapacity);
            }
            // In any other mode, the message compares the current capacity, 0 when there is no
            // buffer, against the required capacity.
            Buffer byteBuffer = this.data;
            int capacity = byteBuffer == null ? 0 : byteBuffer.capacity();
            throw new InsufficientCapacityException(ApiCallbacks.buildMessage(capacity, requiredCapacity, "Buffer too small (", " < ", ")"));
        }
        return ByteBuffer.allocate(requiredCapacity);
    }

    public final void ensureSpaceForWrite(int length) {
        ByteBuffer byteBuffer = this.data;
        // With no buffer yet, exactly length bytes are allocated.
        if (byteBuffer == null) {
            this.data = createReplacementBuffer(length);
            return;
        }
        int capacity = byteBuffer.capacity();
        int position = byteBuffer.position();
        // Room is needed past the current position. For example, capacity 100, position 60 and length
        // 50 give 110, so a 110-byte buffer replaces the old one.
        int required = length + position;
        if (capacity >= required) {
            this.data = byteBuffer;
        } else {
            ByteBuffer replacement = createReplacementBuffer(required);
            // The replacement keeps the old buffer's byte order.
            replacement.order(byteBuffer.order());
            // Bytes already written, from 0 to position, are copied so the write continues after
            // them. With position 0 nothing is copied.
            if (position > 0) {
                // flip sets limit to position and position to 0, so put copies only the written
                // bytes.
                byteBuffer.flip();
                replacement.put(byteBuffer);
            }
            this.data = replacement;
        }
    }

    /**
     * Sets each buffer's limit to its write position and its position to 0, so the bytes written
     * so far can be read.
     */
    public final void flipForRead() {
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            byteBuffer.flip();
        }
        ByteBuffer supplemental = this.supplementalData;
        if (supplemental != null) {
            supplemental.flip();
        }
    }
}
