package unnamed;

import androidx.annotation.NonNull;

/** A one-off task that runs at most once per app version, keyed by a preference of the given file. */
public final class VersionedTask implements Runnable {
    @NonNull
    public final PrefFile prefs;
    @NonNull
    public final String key;
    @NonNull
    public final Runnable runner;

    public VersionedTask(@NonNull PrefFile prefs, @NonNull String key, @NonNull Runnable runner) {
        this.prefs = prefs;
        this.key = key;
        this.runner = runner;
    }

    @Override
    public void run() {
        PrefsHelper.applyVersionOnce(prefs, key, runner);
    }
}
