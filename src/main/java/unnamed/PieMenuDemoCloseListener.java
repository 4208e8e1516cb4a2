package unnamed;

import android.view.animation.Animation;

/**
 * The pin demo's pie has rotated closed: the demo stops running, so collapseAnimator hides the pie
 * view and then slides the footer down.
 */
public final class PieMenuDemoCloseListener implements Animation.AnimationListener {
    public final PieMenuDemo demo;

    public PieMenuDemoCloseListener(PieMenuDemo demo) {
        this.demo = demo;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (demo.isFragmentUnavailable()) {
            return;
        }
        demo.running = false;
        demo.collapseAnimator.start();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
