package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Scales the swipe hint's finger circle to the animated value (FingerAnimationStarter: it shrinks from 1 to 0, then
 * grows back to 1).
 */
public final class FingerCircleUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public FingerCircleUpdater(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
