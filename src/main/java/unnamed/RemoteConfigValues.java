package unnamed;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Reads remote config values kept in preferences. A value may have been stored as text or as a
 * number; either is read, and a value that does not fit gives the default.
 */
public final class RemoteConfigValues {
    private RemoteConfigValues() {
    }

    @Nullable
    public static String getString(@NonNull SharedPreferences values, @NonNull String key, @Nullable String defaultValue) {
        Object value = values.getAll().get(key);
        return value != null ? value.toString() : defaultValue;
    }

    public static long getLong(@NonNull SharedPreferences values, @NonNull String key, long defaultValue) {
        Object value = values.getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }
}
