/*
 * Offers one static hook that takes an ad listener and a view, and ignores both.
 */
package unnamed;

import android.view.View;

import com.amazon.device.ads.DTBAdListener;

public final class DtbAdHelper {

    public static void attachListener(DTBAdListener listener, View adView) {
        // Do nothing
    }
}
