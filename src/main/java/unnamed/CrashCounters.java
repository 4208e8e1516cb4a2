/*
 * Loads the persisted crash count from the crash-handler preferences on the first call only; once
 * prefs is set, later calls do nothing.
 */
package unnamed;

import com.opera.android.App;

public final class CrashCounters {
    public static int crashCount;
    public static PrefFile.MmkvPreferences prefs;

    public static synchronized void loadCounters() {
        if (prefs == null) {
            prefs = App.prefsFor(PrefFile.CRASH_HANDLER);
            crashCount = prefs.getInt("crashcount", 0);
            prefs.getInt("nativecrashcount", 0);
        }
    }
}
