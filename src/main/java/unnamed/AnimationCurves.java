package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * The app's animation easing curves.
 */
public enum AnimationCurves {
    standard(new PathInterpolator(0.4f, 0f, 0.2f, 1f));

    public final Interpolator interpolator;

    AnimationCurves(Interpolator interpolator) {
        this.interpolator = interpolator;
    }
}
