package unnamed;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/** Preference writes under the names some pages use; see {@link PreferenceUtils}. */
public final class PrefHelper {
    private PrefHelper() {
    }

    public static void putBooleanPref(@NonNull SharedPreferences prefs, @NonNull String key, boolean value) {
        PreferenceUtils.putBoolean(prefs, key, value);
    }

    public static void setBoolean(@NonNull SharedPreferences prefs, @NonNull String key, boolean value) {
        PreferenceUtils.putBoolean(prefs, key, value);
    }
}
