/*
 * Animator listener that reacts only to an animation's start. It makes the scores container
 * visible, then animates each label that exists with the matching flag from construction. The
 * cancel, end and repeat callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

public final class FadeAnimationListener
implements Animator.AnimatorListener {
    public final ScoresView scoresView;
    /**
     * Passed to animateLabel for the first label; animateSecond plays the same role for the second
     * label.
     */
    public final boolean animateFirst;
    public final boolean animateSecond;

    public FadeAnimationListener(ScoresView scoresView, boolean animateFirst, boolean animateSecond) {
        this.scoresView = scoresView;
        this.animateFirst = animateFirst;
        this.animateSecond = animateSecond;
    }

    @Override
    public final void onAnimationCancel(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationEnd(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(@NotNull Animator animator) {
    }

    @Override
    public final void onAnimationStart(@NotNull Animator animator) {
        ScoresView scoresView = this.scoresView;
        View view = scoresView.container;
        scoresView.getClass();
        // The container is shown before the labels are animated. Either label may be null and is
        // then skipped.
        view.setVisibility(View.VISIBLE);
        TextView textView = scoresView.firstLabel;
        if (textView != null) {
            ScoresView.animateLabel(scoresView, textView, this.animateFirst);
        }
        TextView secondLabel = scoresView.secondLabel;
        if (secondLabel != null) {
            ScoresView.animateLabel(scoresView, secondLabel, this.animateSecond);
        }
    }
}
