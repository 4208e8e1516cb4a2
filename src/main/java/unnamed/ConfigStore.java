package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.opera.android.App;

/**
 * The app's remote config values (such as "extra_api_hosts"), kept in the "remote_config"
 * preferences; a value never sent reads as an empty string.
 */
public final class ConfigStore {
    private static ConfigStore instance;

    @NonNull
    public final SharedPreferences values;

    private ConfigStore(@NonNull SharedPreferences values) {
        this.values = values;
    }

    @NonNull
    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore(App.appContext.getSharedPreferences("remote_config", Context.MODE_PRIVATE));
        }
        return instance;
    }

    @NonNull
    public String getString(@NonNull String key) {
        String value = RemoteConfigValues.getString(values, key, "");
        return value != null ? value : "";
    }
}
