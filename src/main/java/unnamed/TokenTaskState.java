/*
 * Abstract base that keeps the pending push token task for one push type and stores it in MMKV
 * preferences under a key built from the type suffix, so an unfinished task is restored at
 * construction. applyState normalises a requested task, saves it when it changes and calls
 * onStateUpdated with false. RetryRunnable calls onStateUpdated with true while the stored task
 * still needs to run. Saving a new state cancels any retry queued on the main thread.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public abstract class TokenTaskState {

    /**
     * Receives a push token and a registration id, and either may be null.
     */
    public interface TokenCallback {
        void onResult(@Nullable String pushToken, @Nullable String registrationId);
    }

    @NonNull
    public final Context context;
    @NonNull
    public final PrefFile.MmkvPreferences preferences;
    @NonNull
    public final String taskKey;
    @NonNull
    public final String tokenKey;
    @NonNull
    public TokenTask state;
    @Nullable
    public final TokenCallback callback;
    /**
     * Retry queued on the main thread, or null. persistState clears it, and so does a retry that
     * finds nothing left to do.
     */
    @Nullable
    public RetryRunnable scheduledTask;

    public abstract void onStateUpdated(boolean isActiveTask);

    public TokenTaskState(@NonNull Context context, @Nullable TokenCallback callback, @NonNull PrefFile.MmkvPreferences preferences, @NonNull String pushTypeKeySuffix) {
        this.context = context;
        this.callback = callback;
        this.preferences = preferences;
        // For example, the suffix xyz gives the keys unfinished_xyz_task and last_xyz_token.
        this.taskKey = "unfinished_" + pushTypeKeySuffix + "_task";
        this.tokenKey = "last_" + pushTypeKeySuffix + "_token";
        // Restores the task saved as an ordinal by persistState, with IDLE as the default.
        this.state = (TokenTask) PrefsHelper.getEnumPref(preferences, taskKey, TokenTask.IDLE);
    }

    public final void applyState(@NonNull TokenTask newState) {
        // While the current task is in the third or fourth state, anything but an unregister becomes an update
        int ordinal = state.ordinal();
        if (ordinal == 2 || ordinal == 3) {
            if (newState != TokenTask.UNREGISTER) {
                newState = TokenTask.UPDATE;
            }
        }
        // An unchanged state is not rewritten, so a queued retry stays in place. onStateUpdated
        // still runs with false in both cases.
        if (newState != state) {
            persistState(newState);
        }
        onStateUpdated(false);
    }

    /**
     * Updates the in-memory state before writing its ordinal, then cancels and clears any queued
     * retry so it cannot act on the old task.
     */
    public final void persistState(@NonNull TokenTask newState) {
        state = newState;
        PrefFile.MmkvPreferences.MmkvEditor editor = preferences.new MmkvEditor();
        editor.putInt(taskKey, newState.ordinal());
        editor.apply();

        if (scheduledTask != null) {
            ThreadUtils.cancelOnMainThread(scheduledTask);
            scheduledTask = null;
        }
    }

    public final class RetryRunnable implements Runnable {

        @NonNull
        public final Random random = new Random();
        /**
         * Incremented on every run, including the run that cancels the retry.
         */
        public int runCount;
        public final TokenTaskState task;

        public RetryRunnable(TokenTaskState task) {
            this.task = task;
        }

        @Override
        public final void run() {
            runCount += 1;

            // Run again only while the stored task still needs to run.
            TokenTask taskState = task.state;
            if (taskState != null && taskState.needsRun) {
                task.onStateUpdated(true);
            } else if (task.scheduledTask != null) {
                ThreadUtils.cancelOnMainThread(task.scheduledTask);
                task.scheduledTask = null;
            }
        }
    }

    /**
     * 10 seconds, which is 10,000 ms. MAX_DELAY_MILLIS below is 300,000 ms, thirty times this
     * value.
     */
    public static final long RETRY_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(10);
    public static final long MAX_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(300);
}
