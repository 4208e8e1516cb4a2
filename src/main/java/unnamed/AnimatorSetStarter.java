/*
 * Wraps an AnimatorSet as a StarterBase constructed with true; start simply starts the wrapped
 * set.
 */
package unnamed;

import android.animation.AnimatorSet;

public final class AnimatorSetStarter extends StarterBase {
    public final AnimatorSet animatorSet;

    public AnimatorSetStarter(AnimatorSet animators) {
        super(true);
        animatorSet = animators;
    }

    @Override
    public final void start() {
        animatorSet.start();
    }
}
