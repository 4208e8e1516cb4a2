package unnamed;

import androidx.annotation.NonNull;

/**
 * Opens editors on the app's preference files.
 */
public final class EditorFactory {
    private EditorFactory() {
    }

    /**
     * Opens an editor on prefs; callers pass the same preferences twice, as receiver and as the file to edit.
     */
    @NonNull
    public static PrefFile.MmkvPreferences.MmkvEditor edit(@NonNull PrefFile.MmkvPreferences receiver,
            @NonNull PrefFile.MmkvPreferences prefs) {
        return (PrefFile.MmkvPreferences.MmkvEditor) prefs.edit();
    }
}
