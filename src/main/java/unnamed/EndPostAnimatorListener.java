/*
 * When an animation ends, posts the holder's end action to the target view's message queue instead
 * of running it inline.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class EndPostAnimatorListener extends AnimatorListenerAdapter {

    public final AnimationRunner.Holder holder;
    public final View targetView;

    public EndPostAnimatorListener(AnimationRunner.Holder holder, View targetView) {
        this.holder = holder;
        this.targetView = targetView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The action is read when the animation ends, so whatever the holder holds at that moment
        // is what gets posted.
        Runnable endRunnable = holder.endAction;
        targetView.post(endRunnable);
    }
}
