package unnamed;

import com.opera.android.App;

/**
 * The preferences of the app ad filter.
 */
public final class AdFilterPrefs {
    public static final PrefFile.MmkvPreferences preferences = App.prefsFor(PrefFile.ADS);

    private AdFilterPrefs() {
    }
}
