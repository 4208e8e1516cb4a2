package unnamed;

import android.app.Activity;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;

/** The animations an activity shows when it opens or closes. */
public final class ActivityTransitions {
    private ActivityTransitions() {
    }

    /** Plays enter for the activity that comes in and exit for the one that goes. */
    public static void apply(@NonNull Activity activity, @AnimRes int enter, @AnimRes int exit) {
        activity.overridePendingTransition(enter, exit);
    }
}
