package unnamed;

import com.opera.android.App;

/** Shared values of offline reading: the preferences file that keeps its state. */
public final class OfflineReadingConstants {
    public static final PrefFile.MmkvPreferences PREFERENCES = App.prefsFor(PrefFile.OFFLINE_READING);
}
