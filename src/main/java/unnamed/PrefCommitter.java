package unnamed;

/**
 * Writes one preference and commits it, in the background when async is set.
 */
public final class PrefCommitter {
    private PrefCommitter() {
    }

    public static void putBoolean(PrefFile.MmkvPreferences prefs, String key, boolean value, boolean async) {
        PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
        editor.putBoolean(key, value);
        editor.commitChanges(async);
    }
}
