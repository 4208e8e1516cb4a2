/*
 * Smooth scroller whose scroll time per pixel is 100 ms divided by screen density; at 400 dpi that
 * is 0.25 ms per pixel.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DpiScaledScroller extends androidx.recyclerview.widget.LinearSmoothScroller {
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displaymetrics) {
        return 100.0F / (float)displaymetrics.densityDpi;
    }

    public DpiScaledScroller(Context context) {
        super(context);
    }
}
