package unnamed;

import android.animation.AnimatorListenerAdapter;

/**
 * Listens to a swipe hint's finger animation (FingerAnimationStarter).
 */
public class HintAnimationListener extends AnimatorListenerAdapter {
    public final SwipeHint hint;

    public HintAnimationListener(SwipeHint hint) {
        this.hint = hint;
    }
}
