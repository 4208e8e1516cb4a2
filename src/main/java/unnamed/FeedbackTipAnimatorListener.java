/*
 * Completes a feedback tip's entrance animation. When the animation ends and the owning controller
 * is still active, the tip's title and content are made visible, and the content's bottom margin
 * is set from the positions captured at construction. The cancel, repeat and start callbacks do
 * nothing.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

public final class FeedbackTipAnimatorListener implements Animator.AnimatorListener {
    public final FeedbackTipController owner;
    public final View tipView;
    public final int contentY;
    public final int titleHeight;

    public FeedbackTipAnimatorListener(FeedbackTipController owner, View tipView, int contentY, int titleHeight) {
        this.owner = owner;
        this.tipView = tipView;
        this.contentY = contentY;
        this.titleHeight = titleHeight;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // If the controller is no longer active when the animation ends, the views are left
        // untouched.
        if (this.owner.isActive()) {
            View view = this.tipView.findViewById(ViewIds.title);
            if (view != null) {
                // The title may be missing, but the content view is required.
                view.setVisibility(View.VISIBLE);
            }
            view = this.tipView.findViewById(ViewIds.content);
            view.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // The margin is contentY minus titleHeight plus the tip text margin dimension. For
            // example, contentY 120, titleHeight 40 and a dimension of 8 px give 88.
            marginLayoutParams.bottomMargin = this.contentY - this.titleHeight;
            marginLayoutParams.bottomMargin += this.tipView.getResources().getDimensionPixelSize(DimenIds.feedback_tip_text_bottom_margin);
            // Setting the params back makes the view lay out again with the new margin.
            view.setLayoutParams(marginLayoutParams);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
