/*
 * Calls setSystemBarsAppearance with zero for both the appearance and the mask.
 */
package unnamed;

import android.view.WindowInsetsController;

public final class WindowInsetsHelper2 {

	public static void clearSystemBarsAppearance(WindowInsetsController windowInsetsController) {
		windowInsetsController.setSystemBarsAppearance(0, 0);
	}
}
