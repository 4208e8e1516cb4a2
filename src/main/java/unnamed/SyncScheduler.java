package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

/** Holds the app's one store of operating activities, made on first use. */
public final class SyncScheduler {
    private static SyncScheduler instance;

    /** The activities store; {@link #repository} is the same store under the name some callers use. */
    @NonNull
    public final SyncExecutor store;
    @NonNull
    public final SyncExecutor repository;

    private SyncScheduler() {
        store = new SyncExecutor(App.appContext);
        repository = store;
    }

    @NonNull
    public static synchronized SyncScheduler getInstance() {
        if (instance == null) {
            instance = new SyncScheduler();
        }
        return instance;
    }
}
