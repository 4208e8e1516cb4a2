package unnamed;

import androidx.media3.common.util.Util;

/**
 * Stands for media3's Util under another name the app's copies of player code use; the values come
 * from androidx.media3.common.util.Util.
 */
public final class MediaUtil {
    public static final int SDK_INT = Util.SDK_INT;
    public static final int sdkInt = Util.SDK_INT;

    private MediaUtil() {
    }
}
