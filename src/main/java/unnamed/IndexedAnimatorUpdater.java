/*
 * Animator listener that writes each animated colour into one slot of a gradient's colour array
 * and invalidates the drawable so it redraws.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class IndexedAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final GradientStops drawable;
    public final int index;

    public IndexedAnimatorUpdater(GradientStops drawable, int index) {
        this.drawable = drawable;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values and index must lie within colors, or this line
        // throws.
        this.drawable.colors[this.index] = (Integer)valueAnimator.getAnimatedValue();
        this.drawable.invalidateSelf();
    }
}
