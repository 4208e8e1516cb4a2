package unnamed;

import android.content.SharedPreferences;

/**
 * Writes one preference and applies it in the background.
 */
public final class PrefWriter {
    private PrefWriter() {
    }

    public static void putBooleanPref(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
