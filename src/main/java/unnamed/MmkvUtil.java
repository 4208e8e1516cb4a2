package unnamed;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

/** Helpers over the key-value preference files. */
public final class MmkvUtil {
    private MmkvUtil() {
    }

    /** The keys of the file whose value is the boolean true (e.g. the categories picked for download). */
    @NonNull
    public static Set<String> getEnabledKeys(@NonNull PrefFile.MmkvPreferences prefs) {
        Set<String> keys = new HashSet<>();
        for (String key : prefs.getKeys()) {
            if (prefs.getBoolean(key, false)) {
                keys.add(key);
            }
        }
        return keys;
    }
}
