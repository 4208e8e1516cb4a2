package unnamed;

import com.opera.android.App;

/**
 * Runs in the background at startup and records the wall-clock time of this start in the general
 * preferences.
 */
public final class StartupTimeTask implements Runnable {
    public final long startTimeMillis;

    public StartupTimeTask(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public void run() {
        App.cookieManager(PrefFile.GENERAL).edit().putLong("app_start_time", startTimeMillis).apply();
    }
}
