package unnamed;

import androidx.annotation.NonNull;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.opera.android.App;

/**
 * Follows the download of one update version: a finished download is reported through
 * InAppUpdateManager.onDownloaded; once the install ends (installed, failed or cancelled) the
 * listener unregisters and the manager may register a new one.
 */
public final class InAppUpdateCallback implements InstallStateUpdatedListener {
    @NonNull
    public final InAppUpdateManager manager;
    public final int versionCode;

    public InAppUpdateCallback(@NonNull InAppUpdateManager manager, int versionCode) {
        this.manager = manager;
        this.versionCode = versionCode;
    }

    @Override
    public void onStateUpdate(@NonNull InstallState state) {
        int status = state.installStatus();
        if (status == InstallStatus.DOWNLOADED) {
            InAppUpdateManager.onDownloaded(versionCode);
            return;
        }
        if (status != InstallStatus.INSTALLED && status != InstallStatus.FAILED && status != InstallStatus.CANCELED) {
            return;
        }
        if (status == InstallStatus.FAILED) {
            App.appState().getNewsFeedBackend().feedbackTracker.enqueueImpression(
                    new FeedbackTracker.AppUpdateEvent(0, versionCode, "fail_to_install", String.valueOf(state.installErrorCode())), false);
        }
        manager.launcher.get().unregisterListener(this);
        if (manager.updateCallback == this) {
            manager.updateCallback = null;
        }
    }
}
