/*
 * Buffers bytes bound for a file in a byte array borrowed from Glide's ArrayPool. The array is
 * written out whenever it fills, on flush and on close. close returns the array to the pool, so
 * the stream must not be written after closing.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {

    @NonNull
    public final FileOutputStream out;
    public final ArrayPool byteArrayPool;
    public byte[] buffer;
    /**
     * Number of bytes waiting in buffer. Between calls it stays from 0 up to one less than
     * buffer.length.
     */
    public int count;

    public PooledBufferedOutputStream(@NonNull FileOutputStream out, @NonNull ArrayPool byteArrayPool) {
        this.out = out;
        this.byteArrayPool = byteArrayPool;
        buffer = byteArrayPool.get(65536, byte[].class);
    }

    @Override
    public final void close() throws IOException {
        OutputStream out = this.out;

        // The file is closed in finally, so a failed flush still closes it. The buffer goes back
        // to the pool only after both, and is nulled so a second close does not return it twice.
        try {
            this.flush();
        } finally {
            out.close();
        }
        byte[] buffer = this.buffer;
        if (buffer != null) {
            byteArrayPool.put(buffer);
            this.buffer = null;
        }

    }

    @Override
    public final void flush() throws IOException {
        int count = this.count;
        OutputStream out = this.out;
        if (count > 0) {
            out.write(buffer, 0, count);
            this.count = 0;
        }

        out.flush();
    }

    @Override
    public final void write(int b) throws IOException {
        byte[] buffer = this.buffer;
        int count = this.count;
        int count2 = count + 1;
        this.count = count2;
        buffer[count] = (byte)b;
        // A full buffer is written out at once, which keeps count below the buffer length.
        if (count2 == buffer.length && count2 > 0) {
            out.write(buffer, 0, count2);
            this.count = 0;
        }
    }

    @Override
    public final void write(@NonNull byte[] data) throws IOException {
        this.write(data, 0, data.length);
    }

    @Override
    public final void write(@NonNull byte[] data, int start, int end) throws IOException {
        int count = 0;
        do {
            // end is to be treated as length
            int len = end - count;
            int dataStart = start + count;
            OutputStream out = this.out;
            // When the buffer is empty and the remaining chunk is at least buffer-sized, the chunk
            // goes straight to the file without a copy.
            if (this.count == 0 && len >= buffer.length) {
                out.write(data, dataStart, len);
                return;
            }
            // We only want the minimum of either count of items to be written, or remaining space in the buffer
            int copyLen = Math.min(len, buffer.length - this.count);
            System.arraycopy(data, dataStart, this.buffer, this.count, copyLen);
            this.count += copyLen;
            // Example: a 65536-byte buffer holds 65000 bytes and 1000 more arrive. 536 are copied
            // and the full buffer is written out, then the next pass copies the remaining 464.
            count += copyLen;
            byte[] buffer = this.buffer;
            if (this.count == buffer.length && this.count> 0) {
                out.write(buffer, 0, this.count);
                this.count = 0;
            }
        } while (count < end);

    }
}
