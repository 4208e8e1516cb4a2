/*
 * Packs pairs of 32-bit values into longs, checks arguments, deflates and inflates zlib data,
 * scans XmlPullParser events, and reads and writes unsigned little-endian integers. Packed longs
 * hold one value in the high 32 bits and a float's bits in the low 32. The low word is masked with
 * 0xffffffff so that a negative bit pattern cannot spill into the high word.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Shared helpers for packed values, zlib data, XML parsing and little-endian IO. The same instance
 * also serves as a response converter.
 */
public final class ByteUtils implements retrofit2.Converter<Object, Object> {
    @NotNull
    public static final int[] scratchPair = new int[2];
    public static final ByteUtils INSTANCE = new ByteUtils();

    // Packs the value into the high 32 bits, low 32 bits stay zero
    public static final long packHigh(int high) {
        return (long) high << 32 | 0 & 0xffffffffL;
    }

    // Packs a unit type (already shifted into the high word) with a float's raw bits in the low word
    public static final long packLongFloat(long unitType, float value) {
        return unitType | Float.floatToRawIntBits(value) & 0xffffffffL;
    }

    /**
     * The first float goes to the high word and the second to the low word, so packFloats(1f, 2f)
     * gives 0x3F80000040000000.
     */
    public static final long packFloats(float first, float second) {
        long high = Float.floatToRawIntBits(first);
        return Float.floatToRawIntBits(second) & 0xffffffffL | high << 32;
    }

    public static void checkArgument(@NonNull String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    @NonNull
    public static void checkNotNull(@Nullable Object value, @NonNull String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Deflates at level 1, the fastest setting. Closing the stream in try-with-resources writes
     * the final block to output before toByteArray runs. The stream does not end a Deflater it was
     * handed, so end() in finally frees that Deflater's native memory even when writing fails.
     */
    public static byte[] compress(@NonNull byte[] data) throws IOException {
        Deflater deflater = new Deflater(1);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflaterStream = new DeflaterOutputStream(output, deflater)) {
            deflaterStream.write(data);
        } finally {
            deflater.end();
        }
        return output.toByteArray();
    }

    public static final boolean isSame(int first, int second) {
        return first == second;
    }

    @Nullable
    public static String getAttributeValue(XmlPullParser parser, String name) {
        int attributeCount = parser.getAttributeCount();
        for (int index = 0; index < attributeCount; index++) {
            if (parser.getAttributeName(index).equals(name)) {
                return parser.getAttributeValue(index);
            }
        }
        return null;
    }

    public static final long packUnit(double value) {
        // Puts 1 in the high word (4294967296 is 1 shifted left by 32) and the float's bits in the
        // low word. The int overload converts its value to float first, so large ints are rounded
        // to the nearest float.
        return pack(4294967296L, (float) value);
    }

    public static final long packUnit(int value) {
        return pack(4294967296L, value);
    }

    public static boolean isEndTag(XmlPullParser parser, String name) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.END_TAG && parser.getName().equals(name);
    }

    public static boolean isStartTag(XmlPullParser parser, String name) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals(name);
    }

    /**
     * Tests only bits 32 to 39, the lowest byte of the high word, so a packUnit result has a unit
     * and packHigh(0) is unitless.
     */
    public static final boolean isUnitless(long packed) {
        return (packed & 0xff00000000L) == 0L;
    }

    // Both halves hold the same NaN bit pattern
    public static final boolean isNaNPair(long packed) {
        // The mask clears each half's sign bit before comparing, so the sign of either float is
        // ignored.
        return (packed & 0x7fffffff7fffffffL) == 9205357640488583168L;
    }

    /**
     * Unlike packLongFloat, floatToIntBits collapses every NaN to one canonical pattern.
     */
    public static final long pack(long unitBits, float value) {
        return unitBits | Float.floatToIntBits(value) & 0xffffffffL;
    }

    @NonNull
    public static byte[] readBytes(@NonNull InputStream stream, int count) throws IOException {
        // Loops because one read may return fewer bytes than asked. Ending the stream early throws
        // IllegalStateException.
        byte[] result = new byte[count];
        int read;
        for (int offset = 0; offset < count; offset += read) {
            read = stream.read(result, offset, count - offset);
            if (read < 0) {
                String message = "Not enough bytes to read: " + count;
                throw new IllegalStateException(message);
            }
        }
        return result;
    }

    @NonNull
    public static byte[] inflate(@NonNull FileInputStream stream, int compressedSize, int uncompressedSize) throws IOException {
        Inflater inflater = new Inflater();
        byte[] result;
        try {
            result = new byte[uncompressedSize];
            byte[] buffer = new byte[2048];
            int totalRead = 0;
            int totalInflated = 0;
            while (!inflater.finished() && !inflater.needsDictionary() && totalRead < compressedSize) {
                int read = stream.read(buffer);
                if (read < 0) {
                    String message = "Invalid zip data. Stream ended after $totalBytesRead bytes. Expected " + compressedSize + " bytes";
                    throw new IllegalStateException(message);
                }
                inflater.setInput(buffer, 0, read);
                int remaining = uncompressedSize - totalInflated;
                try {
                    totalInflated += inflater.inflate(result, totalInflated, remaining);
                    totalRead += read;
                } catch (DataFormatException e) {
                    String message = e.getMessage();
                    throw new IllegalStateException(message);
                }
            }
            // The bytes read must equal compressedSize and the data must have ended; otherwise
            // IllegalStateException is thrown, as it is for corrupt data.
            if (totalRead != compressedSize) {
                String message = "Didn't read enough bytes during decompression. expected=" + compressedSize + " actual=" + totalRead;
                throw new IllegalStateException(message);
            }
            if (!inflater.finished()) {
                throw new IllegalStateException("Inflater did not finish");
            }
        } finally {
            inflater.end();
        }
        return result;
    }

    // Reads an unsigned little-endian number of the given byte width
    public static long readLittleEndian(@NonNull InputStream stream, int byteCount) throws IOException {
        byte[] bytes = readBytes(stream, byteCount);
        long value = 0L;
        for (int index = 0; index < byteCount; index++) {
            // Byte i is shifted left by 8*i, so bytes 0x34 0x12 with a count of 2 give 0x1234,
            // which is 4660.
            value += (long) (bytes[index] & 0xff) << index * 8;
        }
        return value;
    }

    public static void writeLittleEndian(@NonNull ByteArrayOutputStream stream, long value, int byteCount) throws IOException {
        byte[] bytes = new byte[byteCount];
        for (int index = 0; index < byteCount; index++) {
            // Emits the low byte first and drops bits beyond byteCount bytes, so writeShort keeps
            // only the low 16 bits.
            bytes[index] = (byte) (int) (value >> index * 8 & 0xffL);
        }
        stream.write(bytes);
    }

    public static void writeShort(@NonNull ByteArrayOutputStream stream, int value) throws IOException {
        writeLittleEndian(stream, value, 2);
    }

    @Override
    public Object convert(Object o) throws IOException {
        // Parses the whole body as a decimal Integer; a non-numeric body throws
        // NumberFormatException.
        return Integer.valueOf(((ResponseBody) o).string());
    }
}
