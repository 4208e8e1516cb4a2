/*
 * Turns off the light navigation bar appearance for the given WindowInsetsController.
 */
package unnamed;

import android.view.WindowInsetsController;

public final class SystemBarsHelper2 {
    /**
     * The mask limits the change to that one flag, and the value 0 clears it.
     */
    public static void clearLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
