/*
 * Sets the given window layout params' display cutout mode to 1, changing the params in place.
 */
package unnamed;

import android.view.WindowManager;

public final class DisplayCutoutHelper {
    public static void allowCutoutOverlap(WindowManager.LayoutParams lp) {
        lp.layoutInDisplayCutoutMode = 1;
    }
}
