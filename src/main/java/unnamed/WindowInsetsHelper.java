/*
 * Sets the system bars' appearance with the mask limited to two fixed flags. Only those flags
 * change; other bits in appearances are ignored and other appearance flags stay as they were.
 */
package unnamed;

import android.view.WindowInsetsController;

public final class WindowInsetsHelper {
    public static void applySystemBarsAppearance(final WindowInsetsController controller, final int appearances) {
        controller.setSystemBarsAppearance(appearances, 0b1000 | 0b10000);
    }
}
