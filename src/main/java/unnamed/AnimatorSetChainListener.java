/*
 * Animator listener that starts a stored AnimatorSet once the animation it is attached to ends, so
 * that sets can be chained into a sequence.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

public final class AnimatorSetChainListener extends AnimatorListenerAdapter {
    public final AnimatorSet set;

    public AnimatorSetChainListener(AnimatorSet set) {
        super();
        this.set = set;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.set.start();
    }
}
