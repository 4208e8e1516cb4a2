package unnamed;

import android.content.SharedPreferences;

import com.opera.android.App;

/**
 * Runs a task once per app version: the version that last ran it is kept under its key in the
 * given preference file.
 */
public final class OnceTasks {
    private OnceTasks() {
    }

    public static void applyVersionOnce(PrefFile file, String key, Runnable task) {
        SharedPreferences prefs = App.cookieManager(file);
        int version = DeviceInfo.versionCode.get();
        if (prefs.getInt(key, -1) == version) {
            return;
        }
        prefs.edit().putInt(key, version).apply();
        task.run();
    }
}
