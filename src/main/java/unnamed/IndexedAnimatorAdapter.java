package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animator end step of a PieMenuDemo. Kind 1 (the footer has made room): the inserted content
 * (the pinned entry) fades in.
 */
public final class IndexedAnimatorAdapter extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public IndexedAnimatorAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        PieMenuDemo demo = (PieMenuDemo) target;
        if (kind == 1 && !demo.isFragmentUnavailable()) {
            demo.insertAnimator.start();
        }
    }
}
