package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The pin demo's indicator has reached the pie button: the button is "pressed", so the pie view
 * shows (collapseAnimator runs with the demo running, then the pie opens).
 */
public final class PieMenuDemoShowListener extends AnimatorListenerAdapter {
    public final PieMenuDemo demo;

    public PieMenuDemoShowListener(PieMenuDemo demo) {
        this.demo = demo;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (demo.isFragmentUnavailable()) {
            return;
        }
        demo.pieView.setAlpha(1f);
        demo.running = true;
        demo.collapseAnimator.start();
    }
}
