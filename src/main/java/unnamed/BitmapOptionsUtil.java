/*
 * Clears any preferred color space set earlier on the given decode options.
 */
package unnamed;

import android.graphics.BitmapFactory;

public final class BitmapOptionsUtil {
	public static void clearPreferredColorSpace(BitmapFactory.Options options) {
		options.inPreferredColorSpace = null;
	}
}
