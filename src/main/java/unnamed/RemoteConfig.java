package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * The football values of the remote config, kept in the app's preferences under their keys: whether
 * match details open in the native (oscore) screen.
 */
public final class RemoteConfig {
    public static final String KEY_OSCORE_ENABLED = "football_oscore_enabled";

    @NonNull
    public final SharedPreferences values;

    public RemoteConfig(@NonNull Context context) {
        values = context.getApplicationContext().getSharedPreferences("football_remote_config", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return values.getBoolean(KEY_OSCORE_ENABLED, false);
    }
}
