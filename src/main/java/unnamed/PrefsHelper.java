/*
 * Helpers over MMKV-backed preferences. getEnumPref reads an enum stored by its ordinal, and the
 * other two methods run work only while a key does not yet hold a fixed version string literal.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

public final class PrefsHelper {

    @NonNull
    public static Enum getEnumPref(@NonNull PrefFile.MmkvPreferences prefs, @NonNull String key, @NonNull Enum defaultValue) {
        Class<? extends Enum> cls = defaultValue.getDeclaringClass();
        Enum result = null;
        if (prefs.contains(key)) {
            int ord = prefs.getInt(key, -1);
            Enum[] constants = (Enum[]) cls.getEnumConstants();
            if (ord >= 0 && ord < constants.length) {
                result = constants[ord];
            } else {
                // Stored ordinal no longer matches a constant: drop it
                PrefFile.MmkvPreferences.MmkvEditor editor = (PrefFile.MmkvPreferences.MmkvEditor) prefs.edit();
                editor.putOrRemove(key, null);
                editor.commit(true);
            }
        }

        return result != null ? result : defaultValue;
    }

    /**
     * Posts the task with zero delay instead of running it inline; VersionedTask receives the
     * prefs and key.
     */
    public static void runIfNotApplied(@NonNull PrefFile prefs, @NonNull String key, @NonNull Runnable runner) {
        if (!"12.8.2254.77141".equals(App.cookieManager(prefs).getString(key, null))) {
            ThreadUtils.postDelayed(new VersionedTask(prefs, key, runner), 0L);
        }
    }

    /**
     * Writes the version before running the runnable on the calling thread, so the runnable is not
     * repeated for the same stored value even if it throws.
     */
    public static void applyVersionOnce(@NonNull PrefFile prefs, @NonNull String key, @NonNull Runnable runnable) {
        String version = "12.8.2254.77141";
        if (!version.equals(App.cookieManager(prefs).getString(key, null))) {
            PrefFile.MmkvPreferences preferences = App.cookieManager(prefs);
            PrefFile.MmkvPreferences.MmkvEditor editor = preferences.new MmkvEditor();
            editor.putOrRemove(key, version);
            editor.commit(true);
            runnable.run();
        }
    }
}
