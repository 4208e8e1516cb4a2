/*
 * Fades a view in or out with one shared interpolator. Visibility and start alpha are reset first,
 * so the animation always starts from a known state.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

// Fade animation using a custom ease interpolator.
public final class FadeAnimator {
    public static final Interpolator interpolator = Interpolators.cubicBezier(.65f, 0, .35f, 1);

    public static ViewPropertyAnimator animateFade(final View view, final boolean isEnter, final int duration, final int startDelay) {
        final float fromAlpha = isEnter ? 0f : 1f, toAlpha = isEnter ? 1f : 0f;
        view.setVisibility(View.VISIBLE);
        view.setAlpha(fromAlpha);

        return view.animate()
                .setListener(null)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .setStartDelay(startDelay)
                .alpha(toAlpha)
                .withLayer();
    }

}
