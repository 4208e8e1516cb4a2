/*
 * Moves the owner's content container vertically while an animation runs.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ViewTranslationListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoginDialogFragment2 owner;
    public final int maxTranslation;
    public final boolean reverse;

    public ViewTranslationListener(LoginDialogFragment2 owner, int maxTranslation, boolean reverse) {
        this.owner = owner;
        this.maxTranslation = maxTranslation;
        this.reverse = reverse;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Forward maps fractions 0 to 1 onto 0 to maxTranslation, and reverse runs the same range
        // backwards. With maxTranslation 300 and fraction 0.25 the result is 75, or 225 when
        // reversed; the int cast truncates.
        int translation = (int) (maxTranslation * (reverse ? (1f - animation.getAnimatedFraction()) : animation.getAnimatedFraction()));
        owner.getContentContainer().setTranslationY(translation);
    }
}
