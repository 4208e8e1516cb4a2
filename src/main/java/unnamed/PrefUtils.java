package unnamed;

import android.content.SharedPreferences;

/** Preference writes that take effect at once. */
public final class PrefUtils {

    private PrefUtils() {
    }

    /** Writes one boolean through a fresh editor and applies it. */
    public static void putBooleanPref(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
