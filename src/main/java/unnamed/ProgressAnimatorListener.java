package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Moves to the next value each time the animation repeats and flags the change. */
public final class ProgressAnimatorListener extends AnimatorListenerAdapter {

    public final CircularIndeterminateAnimator owner;

    public ProgressAnimatorListener(CircularIndeterminateAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        // The index wraps around: with 3 values it runs 0, 1, 2, 0. The colors array must not be
        // empty, or the modulo throws ArithmeticException.
        owner.colorIndex = (owner.colorIndex + 1) % owner.indicatorSpec.indicatorColors.length;
        owner.resetPending = true;
    }
}
