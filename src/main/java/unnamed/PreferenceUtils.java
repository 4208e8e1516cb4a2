package unnamed;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/** Writes single preference values. */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    /** Stores the flag; written in the background when async, else before returning. */
    public static boolean putBoolean(@NonNull SharedPreferences prefs, @NonNull String key, boolean value, boolean async) {
        SharedPreferences.Editor editor = prefs.edit().putBoolean(key, value);
        if (async) {
            editor.apply();
            return true;
        }
        return editor.commit();
    }

    /** Stores the flag in the background. */
    public static void putBoolean(@NonNull SharedPreferences prefs, @NonNull String key, boolean value) {
        putBoolean(prefs, key, value, true);
    }
}
