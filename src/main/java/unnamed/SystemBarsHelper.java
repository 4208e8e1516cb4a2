/*
 * Sets the given controller so that hidden system bars reappear only briefly when the user swipes.
 */
package unnamed;

import android.view.WindowInsetsController;

public final class SystemBarsHelper {

    public static void setTransientBarsBySwipe(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
