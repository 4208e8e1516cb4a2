/*
 * Finds a ZIP file's end-of-central-directory record by reading the file's tail into a
 * little-endian buffer and scanning backwards for the record's signature. The tail covers the
 * 22-byte minimum record plus up to maxCommentSize bytes of comment. A match counts only when the
 * record's 16-bit comment-length field equals the record's distance from the end of the file. The
 * result pairs the record, as a little-endian slice, with its absolute file offset; it is null
 * when the file is shorter than 22 bytes or no record matches.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ZipCentralDirectoryFinder {
    public static Pair findEndOfCentralDirectory(RandomAccessFile randomAccessFile, int maxCommentSize) throws IOException {
        long length = randomAccessFile.length();
        if (length < 22) {
            return null;
        }
        // For a 1000-byte file with maxCommentSize 65535, this reads min(65535, 978) + 22 = 1000
        // bytes, which is the whole file.
        int readSize = (int) Math.min(maxCommentSize, length - 22);
        ByteBuffer buffer = ByteBuffer.allocate(readSize + 22);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        long bufferOffset = length - buffer.capacity();
        randomAccessFile.seek(bufferOffset);
        randomAccessFile.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
        requireLittleEndian(buffer);
        int maxOffset = buffer.capacity() - 22;
        int recordOffset = -1;
        if (maxOffset >= 0) {
            // The comment length is stored in 16 bits, so only lengths 0 through 65535 are tried,
            // starting nearest the end.
            int maxCommentLength = Math.min(maxOffset, 65535);
            int commentLength = 0;
            while (true) {
                if (commentLength > maxCommentLength) {
                    break;
                }
                int offset = maxOffset - commentLength;
                // End of central directory signature, followed by a comment of the expected length.
                if (buffer.getInt(offset) == 101010256 && ((char) buffer.getShort(offset + 20)) == commentLength) {
                    recordOffset = offset;
                    break;
                }
                commentLength++;
            }
        }
        if (recordOffset == -1) {
            return null;
        }
        ((Buffer) buffer).position(recordOffset);
        // The slice runs from the record to the end of the buffer, comment included; a slice
        // resets to big-endian, hence the order call.
        ByteBuffer record = buffer.slice();
        record.order(ByteOrder.LITTLE_ENDIAN);
        return Pair.create(record, Long.valueOf(bufferOffset + recordOffset));
    }

    public static void requireLittleEndian(ByteBuffer byteBuffer) {
        if (byteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
    }
}
