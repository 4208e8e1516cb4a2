package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animator end step of a PieMenuDemo. Kind 2 (the indicator has faded after its click): the pie
 * rotates closed.
 */
public final class IndexedAnimatorListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public IndexedAnimatorListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        PieMenuDemo demo = (PieMenuDemo) target;
        if (kind == 2 && !demo.isFragmentUnavailable()) {
            demo.pieView.startAnimation(demo.rotateCloseAnimation);
        }
    }
}
