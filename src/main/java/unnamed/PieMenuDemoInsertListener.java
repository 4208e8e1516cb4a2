package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The pin demo has played to its end (the pinned content is in): after a pause it plays again
 * while the page stays shown.
 */
public final class PieMenuDemoInsertListener extends AnimatorListenerAdapter {
    public final PieMenuDemo demo;

    public PieMenuDemoInsertListener(PieMenuDemo demo) {
        this.demo = demo;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (demo.isFragmentUnavailable()) {
            return;
        }
        demo.finished = false;
        ThreadUtils.postToMainThreadDelayed(new IndexedRunnable(4, demo, null), 1200L);
    }
}
