package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Something to do with an activity, chosen by kind.
 * Kind 2 (comment composer): opens the system picker for a picture to attach; its result comes
 * back to the activity with request code 2.
 */
public final class ActivityRunnable implements Runnable {
    @NonNull
    public final Activity activity;
    public final int kind;

    public ActivityRunnable(@NonNull Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            DeviceInfo.pickImage(activity, 2);
        }
    }
}
