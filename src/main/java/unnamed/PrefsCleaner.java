package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.HashSet;

/**
 * Lists the keys of a preference store and deletes legacy preference files.
 */
public final class PrefsCleaner {
    private PrefsCleaner() {
    }

    @NonNull
    public static HashSet<String> getAllKeys(@NonNull SharedPreferences prefs) {
        if (prefs instanceof MmkvPrefs) {
            return ((MmkvPrefs) prefs).getKeys();
        }
        return new HashSet<>(prefs.getAll().keySet());
    }

    public static boolean clean(@NonNull Context context, @NonNull String fileName) {
        return context.deleteSharedPreferences(fileName);
    }
}
