/*
 * When an owner's animation ends, clears the owner's animator and then runs once any task the
 * owner queued for that moment.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final AnimationOwner owner;

    public AnimationEndListener(AnimationOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The animator is cleared first, so the task sees no running animator. pendingTask is
        // nulled only after run returns.
        this.owner.animator = null;
        Runnable r = this.owner.pendingTask;
        if (r != null) {
            r.run();
            this.owner.pendingTask = null;
        }
    }
}
