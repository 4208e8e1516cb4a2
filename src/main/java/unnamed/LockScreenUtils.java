package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The lock screen's helpers, as far as the first commit calls them (the lock screen sheet's OK, ClickHandler5 kind 2). */
public final class LockScreenUtils {
    private LockScreenUtils() {
    }

    /**
     * Ends the lock screen that shows the view: its activity finishes, then the given action (if any) runs. The flag
     * is the caller's; no first-commit code says what it changes.
     */
    public static void finish(@NonNull View view, boolean unlocked, @Nullable Runnable then) {
        Activity activity = ViewUtils.getActivity(view);
        if (activity != null) {
            activity.finish();
        }
        if (then != null) {
            then.run();
        }
    }
}
