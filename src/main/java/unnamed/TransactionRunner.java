package unnamed;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Writes one preference value, at once (commit) or in the background (apply).
 */
public final class TransactionRunner {
    private TransactionRunner() {
    }

    public static void putBoolean(@NonNull SharedPreferences prefs, String key, boolean value, boolean commit) {
        SharedPreferences.Editor editor = prefs.edit().putBoolean(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
