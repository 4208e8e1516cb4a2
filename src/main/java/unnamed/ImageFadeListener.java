/*
 * Animator update listener that invalidates the AsyncImageView on every animation frame, so the
 * view redraws while the animation runs.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.opera.android.custom_views.AsyncImageView;

public final class ImageFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final AsyncImageView view;

    public ImageFadeListener(AsyncImageView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animator) {
        final LinearInterpolator interpolator = AsyncImageView.FADE_INTERPOLATOR;
        view.invalidate();
    }
}
