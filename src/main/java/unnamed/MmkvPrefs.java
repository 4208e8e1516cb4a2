package unnamed;

import androidx.annotation.NonNull;

import java.util.HashSet;

/**
 * Preferences kept in MMKV, which can list the keys they hold.
 */
public interface MmkvPrefs {
    @NonNull
    HashSet<String> getKeys();
}
