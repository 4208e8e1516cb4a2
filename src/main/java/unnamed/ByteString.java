/*
 * Wraps a byte array so that instances compare and hash by content, and toString decodes the bytes
 * with the platform default charset.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * Byte array wrapper with value-based equality.
 */
public final class ByteString {
    @NonNull
    public final byte[] bytes;
    public static final byte[] EMPTY = new byte[0];

    public ByteString() {
        this.bytes = EMPTY;
    }

    public ByteString(@NonNull byte[] src, int offset, int length) {
        // When the slice covers the whole array, the array is shared rather than copied, so later
        // writes to src show through. Any other slice is copied.
        if (offset == 0 && src.length == length) {
            this.bytes = src;
        } else {
            // Example: a src of length 4 with offset 2 and length 3 gives 5 > 4 and throws here.
            if (offset + length > src.length) {
                throw new IndexOutOfBoundsException();
            }
            this.bytes = Arrays.copyOfRange(src, offset, offset + length);
        }
    }

    public ByteString(@NonNull String src) {
        this.bytes = src.getBytes();
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o.getClass() == ByteString.class) {
            ByteString obj = (ByteString) o;
            return Arrays.equals(bytes, obj.bytes);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @NonNull
    @Override
    public String toString() {
        return new String(bytes);
    }
}
