package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Argument checks shared by the image loading classes.
 */
public final class GeneralUtils {
    private GeneralUtils() {
    }

    /** The stored boolean under key, or defaultValue when none is stored. */
    public static boolean getBooleanOrDefault(@NonNull android.content.SharedPreferences prefs, @NonNull String key,
            boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /** Returns value, or throws NullPointerException with message when it is null. */
    @NonNull
    public static <T> T checkNotNullWithMessage(@Nullable T value, @NonNull String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
