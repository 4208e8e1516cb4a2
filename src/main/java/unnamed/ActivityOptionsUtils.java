package unnamed;

import android.app.ActivityOptions;
import android.os.Build;

import androidx.annotation.NonNull;

/**
 * Lets a PendingIntent built with these options start its activity from the background, on the
 * Android versions that ask for it (sender from 13, creator from 14). Older versions need nothing.
 */
public final class ActivityOptionsUtils {
    private ActivityOptionsUtils() {
    }

    /** The sender of the PendingIntent allows the background start. */
    public static void setBackgroundStartAllowed(@NonNull ActivityOptions options) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
        }
    }

    /** The creator of the PendingIntent allows the background start. */
    public static void setCreatorBackgroundStartAllowed(@NonNull ActivityOptions options) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            options.setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
        }
    }
}
