package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

/** The social pages' preferences (PrefFile.SOCIAL), one instance per process. */
public final class SocialPreferences {
    private static SocialPreferences instance;

    @NonNull
    public final PrefFile.MmkvPreferences prefs;

    private SocialPreferences() {
        prefs = App.prefsFor(PrefFile.SOCIAL);
    }

    @NonNull
    public static synchronized SocialPreferences getInstance() {
        if (instance == null) {
            instance = new SocialPreferences();
        }
        return instance;
    }
}
