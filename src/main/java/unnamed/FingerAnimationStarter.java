/*
 * Plays the swipe hint's finger circle animation. The circle value runs from 1 to 0 over 1200 ms
 * with deceleration, then from 0 back to 1 over 300 ms at a steady rate. Both animators drive the
 * same view through one updater. The set is stored on the hint before its listener is attached and
 * it starts, and the view is made visible just before the start.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class FingerAnimationStarter implements Runnable {
    public final SwipeHint hint;

    public FingerAnimationStarter(SwipeHint swipeHint) {
        this.hint = swipeHint;
    }

    @Override
    public final void run() {
        SwipeHint swipeHint = this.hint;
        View view = swipeHint.rootView.findViewById(ViewIds.finger_circle);
        FingerCircleUpdater updater = new FingerCircleUpdater(view);
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        ValueAnimator shrinkAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        shrinkAnimator.setDuration(1200);
        shrinkAnimator.setInterpolator(decelerateInterpolator);
        shrinkAnimator.addUpdateListener(updater);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        ValueAnimator growAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        growAnimator.setDuration(300);
        growAnimator.setInterpolator(linearInterpolator);
        growAnimator.addUpdateListener(updater);
        AnimatorSet animatorSet = new AnimatorSet();
        // Stored on the hint, so HintAnimationListener and other hint code reach the running set
        // through swipeHint.animatorSet.
        swipeHint.animatorSet = animatorSet;
        animatorSet.play(shrinkAnimator).before(growAnimator);
        swipeHint.animatorSet.addListener(new HintAnimationListener(swipeHint));
        view.setVisibility(View.VISIBLE);
        swipeHint.animatorSet.start();
    }
}
