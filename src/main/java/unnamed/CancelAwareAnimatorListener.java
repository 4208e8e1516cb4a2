/*
 * Animator listener that calls onAnimationCompleted only when an animation ends without having
 * been cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public abstract class CancelAwareAnimatorListener extends AnimatorListenerAdapter {
    public boolean cancelled;

    @Override
    public final void onAnimationCancel(Animator animator) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Cancelling an Animator calls onAnimationCancel before onAnimationEnd, so the flag
        // suppresses completion here, and onAnimationStart clears it for the next run.
        if (cancelled) return;
        onAnimationCompleted();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        cancelled = false;
    }

    public abstract void onAnimationCompleted();
}
