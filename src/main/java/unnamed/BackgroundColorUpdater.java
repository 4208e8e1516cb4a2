/*
 * Animator listener that copies each frame's animated value onto one view as its background
 * colour.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class BackgroundColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public BackgroundColorUpdater(View view) {
        this.view = view;
    }

    @Override // android.animation.ValueAnimator$AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animated value must be an Integer colour; any other value type fails this cast on
        // every frame.
        this.view.setBackgroundColor(((Integer)animator.getAnimatedValue()).intValue());
    }
}
