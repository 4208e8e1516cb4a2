/*
 * When the hint animation ends, this listener clears the fragment's animatorSet, swaps
 * shakeHintViewA and shakeHintViewB, hides the view that is now B, and posts pageCloseTask to the
 * main thread to run 2000 ms later.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewFlipAnimatorListener extends AnimatorListenerAdapter {
    public final ShakeRewardFragment host;

    public ViewFlipAnimatorListener(ShakeRewardFragment host) {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Cleared before the swap, so the fragment can see that no animation is running.
        host.animatorSet = null;
        View old = host.shakeHintViewA;
        host.shakeHintViewA = host.shakeHintViewB;
        host.shakeHintViewB = old;
        host.shakeHintViewB.setVisibility(View.GONE);
        ThreadUtils.postToMainThreadDelayed(host.pageCloseTask, 2000L);
    }
}
