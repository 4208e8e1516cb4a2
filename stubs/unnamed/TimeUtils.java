package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.common.util.Util;

import java.io.Closeable;

/**
 * Stands for media3's Util under the name the app's copies of player code use; every member hands
 * on to androidx.media3.common.util.Util.
 */
public final class TimeUtils {
    public static final int SDK_INT = Util.SDK_INT;
    public static final int sdkInt = Util.SDK_INT;
    public static final int kind = Util.SDK_INT;
    public static final String MODEL = Util.MODEL;
    public static final String MANUFACTURER = Util.MANUFACTURER;
    public static final byte[] EMPTY_BYTE_ARRAY = Util.EMPTY_BYTE_ARRAY;

    private TimeUtils() {
    }

    public static long usToMs(long timeUs) {
        return Util.usToMs(timeUs);
    }

    public static long msToUs(long timeMs) {
        return Util.msToUs(timeMs);
    }

    public static int getPcmEncoding(int bitDepth) {
        return Util.getPcmEncoding(bitDepth);
    }

    public static void closeQuietly(@Nullable Closeable closeable) {
        Util.closeQuietly(closeable);
    }

    public static boolean areEqual(@Nullable Object a, @Nullable Object b) {
        return Util.areEqual(a, b);
    }

    public static long clamp(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }

    @Nullable
    public static String normalize(@Nullable String languageCode) {
        return Util.normalizeLanguageCode(languageCode);
    }

    /** The key under which a bundled object keeps the field with this index. */
    public static String keyForIndex(int index) {
        return Util.intToStringMaxRadix(index);
    }
}
