package unnamed;

import com.opera.android.App;

/**
 * The data the compression saved for the user, as kept in the "data_usage" preferences file.
 */
public final class DataSavingsUtils {
    /** The key of the running total of saved bytes. */
    public static final String KEY_SAVED_BYTES = "saved_bytes";

    private DataSavingsUtils() {
    }

    /** The bytes saved so far; 0 before anything was saved. */
    public static long getSavedBytes() {
        return App.prefsFor(PrefFile.OBML_DATA_USAGE).getLong(KEY_SAVED_BYTES, 0L);
    }
}
