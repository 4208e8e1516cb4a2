/*
 * When the animation ends, puts the sliding bar's view back at zero Y translation and sets the
 * bar's offset to zero, so the two agree.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class HideAnimatorListener extends AnimatorListenerAdapter {
    public final SlidingBar bar;

    public HideAnimatorListener(SlidingBar slidingBar) {
        this.bar = slidingBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        SlidingBar slidingBar = this.bar;
        slidingBar.view.setTranslationY(0.0F);
        slidingBar.setOffset(0.0F);
    }
}
