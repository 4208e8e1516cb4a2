package unnamed;

import android.graphics.drawable.RippleDrawable;

/** The app's ripples: a light or a dark shade, spreading over the whole of the view. */
public final class RippleTheme {
    public enum Shade {
        LIGHT,
        DARK
    }

    public static final int radius = RippleDrawable.RADIUS_AUTO;

    private RippleTheme() {
    }
}
