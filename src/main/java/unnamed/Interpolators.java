package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.core.view.animation.PathInterpolatorCompat;

/**
 * Timing curves for the app's animations.
 */
public final class Interpolators {
    private Interpolators() {
    }

    /** The cubic Bezier curve from (0, 0) to (1, 1) through the two control points. */
    @NonNull
    public static Interpolator cubicBezier(float x1, float y1, float x2, float y2) {
        return PathInterpolatorCompat.create(x1, y1, x2, y2);
    }

    /** Curves shared by many animations. */
    public static final class Common {
        /** Starts fast and slows gently to the end, the standard deceleration curve of Material motion. */
        public static final Interpolator decelerateSoft = cubicBezier(0f, 0f, 0.2f, 1f);
        public static final Interpolator accelerateDecelerate = new AccelerateDecelerateInterpolator();

        private Common() {
        }
    }
}
