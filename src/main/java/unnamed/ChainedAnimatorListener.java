package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

public final class ChainedAnimatorListener implements Animator.AnimatorListener {

    public final AnimatorSet animatorSet;

    public ChainedAnimatorListener(AnimatorSet animatorSet) {
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Clearing the delay makes the set start as soon as the watched animator ends, not after
        // its configured delay.
        animatorSet.setStartDelay(0);
        animatorSet.start();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
