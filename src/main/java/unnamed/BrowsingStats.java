package unnamed;

import com.opera.android.App;

/**
 * What the compression did for the user so far, from the "data_usage" preferences file: how many
 * pages it saved data on and how many bytes it saved.
 */
public final class BrowsingStats {
    public static final String KEY_SAVED_PAGES = "saved_pages";

    private BrowsingStats() {
    }

    public static int getCount() {
        return App.prefsFor(PrefFile.OBML_DATA_USAGE).getInt(KEY_SAVED_PAGES, 0);
    }

    public static long getByteCount() {
        return DataSavingsUtils.getSavedBytes();
    }
}
