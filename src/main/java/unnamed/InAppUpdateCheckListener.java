/*
 * Handles the result of an in-app update check and decides whether to prompt the user. A failed
 * check is only reported to the feedback tracker. An update that is pending or downloading gets a
 * progress callback, and a downloaded one is passed to InAppUpdateManager.onDownloaded. Otherwise,
 * an available update of an allowed type is offered only if the per-version prompt cap and the
 * minimum interval since the last prompt both allow it. After the flow starts, the prompt time and
 * the per-version count are saved.
 */
package unnamed;

import android.content.IntentSender;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.opera.android.App;
import com.opera.android.Lazy;
import com.opera.android.news.newsfeed.FeedConfig;

import java.util.concurrent.TimeUnit;

public final class InAppUpdateCheckListener implements OnCompleteListener<AppUpdateInfo> {
    public final InAppUpdateManager manager;
    public final int requestMode;
    public final AppUpdateManager launcher;

    public InAppUpdateCheckListener(InAppUpdateManager manager, int requestMode, AppUpdateManager launcher) {
        this.manager = manager;
        this.requestMode = requestMode;
        this.launcher = launcher;
    }

    @Override
    public final void onComplete(Task task) {
        AppUpdateManager launcher = this.launcher;
        InAppUpdateManager manager = this.manager;

        // The check has finished either way, so the manager's pending task is cleared before any
        // early return.
        manager.pendingTask = null;
        if (!task.isSuccessful()) {
            Throwable exception = task.getException();
            String message = exception != null ? exception.getMessage() : null;
            FeedbackTracker feedbackTracker = App.appState().getNewsFeedBackend().feedbackTracker;
            // Version and mode are -1 because no update info exists when the check itself failed.
            feedbackTracker.enqueueImpression(new FeedbackTracker.AppUpdateEvent(-1, -1, "fail_to_check", message), false);
            return;
        }

        AppUpdateInfo updateInfo = (AppUpdateInfo) task.getResult();
        int installStatus = updateInfo.installStatus();
        Lazy<AppUpdateManager> lazyLauncher = manager.launcher;
        int versionCode = updateInfo.availableVersionCode();
        // Play Core install statuses: 1 pending and 2 downloading register a callback, 3
        // installing and 4 installed need nothing, and 11 downloaded finishes the flow; any other
        // status falls through to the availability check.
        switch (installStatus) {
            case 1:
            case 2:
                // Only one callback is kept in manager.updateCallback, so a repeated check does
                // not register a second listener.
                if (manager.updateCallback == null) {
                    lazyLauncher.get().registerListener(manager.updateCallback = new InAppUpdateCallback(manager, versionCode));
                }
                return;
            case 3:
            case 4:
                return;
            case 11:
                InAppUpdateManager.onDownloaded(versionCode);
                return;
            default:
                break;
        }

        int updateAvailability = updateInfo.updateAvailability();
        // Proceeds only for 2 (update available) or 3 (a developer-triggered update already in
        // progress).
        if (updateAvailability != 3 && updateAvailability != 2) {
            return;
        }

        int updateMode;
        // Request mode 2 maps to Play Core type 0 (flexible); every other mode maps to 1
        // (immediate).
        if (this.requestMode == 2) {
            updateMode = 0;
        } else {
            updateMode = 1;
        }

        if (!updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(updateMode))) {
            return;
        }

        FeedConfig.IntOption maxPromptsSetting = FeedConfig.IntOption.IN_APP_UPDATE_MAX_COUNT_OF_UPDATE_PROMPTS_PER_VERSION;
        SharedPreferences feedPreferences = FeedConfig.PREFS;
        long maxPromptCount = maxPromptsSetting.getValue(feedPreferences);
        // A negative limit means the number of prompts per version is unlimited
        if (maxPromptCount >= 0L
                && App.cookieManager(PrefFile.IN_APP_UPDATE).getInt("update_prompts_" + versionCode, 0) >= maxPromptCount) {
            return;
        }

        long promptIntervalMinutes = FeedConfig.IntOption.IN_APP_UPDATE_MIN_INTERVAL_MINUTES.getValue(feedPreferences);
        long nowTime = System.currentTimeMillis();
        PrefFile prefKey = PrefFile.IN_APP_UPDATE;
        long lastUpdate = App.cookieManager(prefKey).getLong("last_prompt_time", 0L);
        // With a 60-minute setting the gap must be at least 3,600,000 ms; a missing
        // last_prompt_time reads as 0, so a first prompt passes.
        if (nowTime - lastUpdate >= TimeUnit.MINUTES.toMillis(promptIntervalMinutes)) {
            // Flexible updates download in the background, so progress needs a listener; immediate
            // updates do not register one.
            if (updateMode == 0 && manager.updateCallback == null) {
                lazyLauncher.get().registerListener(manager.updateCallback = new InAppUpdateCallback(manager, versionCode));
            }

            try {
                int requestCode = RequestCodes2.nextRequestCode(null);
                FeedbackTracker feedbackTracker = App.appState().getNewsFeedBackend().feedbackTracker;
                feedbackTracker.enqueueImpression(new FeedbackTracker.AppUpdateEvent(updateMode, versionCode, "start", null), false);
                launcher.startUpdateFlowForResult(updateInfo, updateMode, manager.activity, requestCode);
                // Recorded after the flow starts so the activity result can be matched to this
                // request code, mode and version.
                manager.promptState = new InAppUpdateManager.PromptState(requestCode, updateMode, versionCode);
                PrefFile.MmkvPreferences timePreferences = App.cookieManager(prefKey);
                PrefFile.MmkvPreferences.MmkvEditor timeEditor = timePreferences.new MmkvEditor();
                timeEditor.putLong("last_prompt_time", System.currentTimeMillis());
                timeEditor.commitChanges(true);
                PrefFile.MmkvPreferences countPreferences = App.cookieManager(prefKey);
                PrefFile.MmkvPreferences.MmkvEditor countEditor = countPreferences.new MmkvEditor();
                // Bumps the count read by the per-version cap above, starting from 0 when no count
                // is stored.
                countEditor.putInt("update_prompts_" + versionCode,
                        App.cookieManager(prefKey).getInt("update_prompts_" + versionCode, 0) + 1);
                countEditor.commitChanges(true);
            } catch (IntentSender.SendIntentException e) {
                String message = e.getMessage();
                FeedbackTracker feedbackTracker = App.appState().getNewsFeedBackend().feedbackTracker;
                feedbackTracker.enqueueImpression(new FeedbackTracker.AppUpdateEvent(updateMode, versionCode, "fail_to_start", message), false);
            }
        }
    }

}
