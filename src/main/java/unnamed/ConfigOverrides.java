package unnamed;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedConfig;

/**
 * The config options a tester set by hand (PrefFile.TESTER_OVERRIDE_SETTINGS, by option key): a
 * loaded server config does not store its own value for them.
 */
public final class ConfigOverrides {
    @NonNull
    public final SharedPreferences prefs;

    public ConfigOverrides() {
        this.prefs = App.prefsFor(PrefFile.TESTER_OVERRIDE_SETTINGS);
    }

    public boolean isOverridden(@NonNull FeedConfig.FeedConfigFlag option) {
        return prefs.contains(option.pref.key);
    }

    public boolean isOverridden(@NonNull FeedConfig.IntOption option) {
        return prefs.contains(option.pref.key);
    }

    public boolean isOverridden(@NonNull FeedConfig.FloatOption option) {
        return prefs.contains(option.pref.key);
    }

    public boolean isOverridden(@NonNull FeedConfig.StringOption option) {
        return prefs.contains(option.pref.key);
    }
}
