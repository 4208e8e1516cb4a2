/*
 * Chains two views' animations. When the watched animation ends, the first view's animation is
 * cleared and that view becomes GONE, then the second view becomes visible and starts the stored
 * scale animation. Start and repeat events are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public final class ScaleAnimationListener implements Animation.AnimationListener {
    public final View hiddenView;
    public final View shownView;
    public final ScaleAnimation showAnimation;

    public ScaleAnimationListener(View hiddenView, View shownView, ScaleAnimation scaleAnimation) {
        this.hiddenView = hiddenView;
        this.shownView = shownView;
        this.showAnimation = scaleAnimation;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // Detaches the finished animation from the view before it is set to GONE.
        this.hiddenView.clearAnimation();
        this.hiddenView.setVisibility(View.GONE);
        // The second view is made visible before its animation starts, so the scale runs on a
        // shown view.
        this.shownView.setVisibility(View.VISIBLE);
        this.shownView.startAnimation(this.showAnimation);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
