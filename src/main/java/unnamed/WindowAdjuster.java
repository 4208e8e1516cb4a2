package unnamed;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * Switches how the activity's window reacts to the soft keyboard. A change may be delayed (for
 * example while a page slides away); a newer request replaces one still waiting.
 */
public final class WindowAdjuster {

    public enum Mode {
        ADJUST_RESIZE(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE),
        ADJUST_NOTHING_STATE_UNSPECIFIED(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);

        public final int softInputMode;

        Mode(int softInputMode) {
            this.softInputMode = softInputMode;
        }
    }

    @NonNull
    public final Activity activity;
    @NonNull
    private Mode pendingMode = Mode.ADJUST_RESIZE;
    private final Runnable apply = this::applyPending;

    public WindowAdjuster(@NonNull Activity activity) {
        this.activity = activity;
    }

    /** Sets the mode now (delayMillis 0) or after delayMillis on the main thread. */
    public final void setMode(@NonNull Mode mode, long delayMillis) {
        ThreadUtils.cancelOnMainThread(apply);
        pendingMode = mode;
        if (delayMillis <= 0L) {
            applyPending();
        } else {
            ThreadUtils.postDelayed(apply, delayMillis);
        }
    }

    private void applyPending() {
        Window window = activity.getWindow();
        if (window != null && !activity.isFinishing()) {
            window.setSoftInputMode(pendingMode.softInputMode);
        }
    }
}
