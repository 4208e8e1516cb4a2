package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.opera.android.App;
import com.opera.android.Lazy;

/**
 * The Play in-app update flow of one activity: the update check in progress, the install-state
 * listener of a running download and the last prompt shown.
 */
public final class InAppUpdateManager {
    @NonNull
    public final Activity activity;
    @NonNull
    public final Lazy<AppUpdateManager> launcher;
    @Nullable
    public Task<AppUpdateInfo> pendingTask;
    @Nullable
    public InAppUpdateCallback updateCallback;
    @Nullable
    public PromptState promptState;

    public InAppUpdateManager(@NonNull Activity activity) {
        this.activity = activity;
        this.launcher = Lazy.of(() -> AppUpdateManagerFactory.create(activity.getApplicationContext()));
    }

    /** An update of the given version has been downloaded and waits to be installed. */
    public static void onDownloaded(int versionCode) {
        App.appState().getNewsFeedBackend().feedbackTracker.enqueueImpression(
                new FeedbackTracker.AppUpdateEvent(0, versionCode, "downloaded", null), false);
    }

    /** The update prompt last started: its request code, update type and version. */
    public static final class PromptState {
        public final int requestCode;
        public final int updateMode;
        public final int versionCode;

        public PromptState(int requestCode, int updateMode, int versionCode) {
            this.requestCode = requestCode;
            this.updateMode = updateMode;
            this.versionCode = versionCode;
        }
    }
}
