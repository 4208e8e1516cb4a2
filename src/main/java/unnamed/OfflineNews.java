package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

/**
 * Whether news are saved for reading offline, as the offline reading preferences say.
 */
public final class OfflineNews {
    private static OfflineNews instance;

    @NonNull
    public static synchronized OfflineNews getInstance() {
        if (instance == null) {
            instance = new OfflineNews();
        }
        return instance;
    }

    public final boolean isEnabled() {
        return App.prefsFor(PrefFile.OFFLINE_READING).getBoolean("enabled", false);
    }
}
