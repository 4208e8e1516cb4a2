package unnamed;

import androidx.annotation.NonNull;

/** Opens an editor on preferences: the values go to the first file, the lock is the second's. */
public final class EditorHelper {
    private EditorHelper() {
    }

    @NonNull
    public static PrefFile.MmkvPreferences.MmkvEditor create(@NonNull PrefFile.MmkvPreferences prefs,
            @NonNull PrefFile.MmkvPreferences lockOwner) {
        synchronized (lockOwner) {
            return prefs.new MmkvEditor();
        }
    }
}
