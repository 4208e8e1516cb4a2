/*
 * Animator listener that, when the animation it is attached to ends, calls bounceUnopenedIcons on
 * the ShakeRewardFragment it was built with.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndNotifier extends AnimatorListenerAdapter {
    public final ShakeRewardFragment owner;

    public AnimationEndNotifier(ShakeRewardFragment owner) {
        super();
        this.owner = owner;
    }


    @Override
    public final void onAnimationEnd(Animator animator) {
        int onePx = ShakeRewardFragment.ONE_DP_PX;
        owner.bounceUnopenedIcons();
    }
}
