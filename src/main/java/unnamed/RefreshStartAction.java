/*
 * When the preceding animation completes, starts a follow-up animation that moves the content view
 * from its current translationY to the refresh view's base height. It uses the value 350 and the
 * emphasizedDecelerate interpolator, and a FlagResetTask listens on the new animator.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.opera.android.custom_views.swipe_to_refresh.RefreshView;

public final class RefreshStartAction extends CancelAwareAnimatorListener {
    public final LoadStateHolder controller;

    public RefreshStartAction(LoadStateHolder controllerParam) {
        this.controller = controllerParam;
    }

    @Override
    public final void onAnimationCompleted() {
        LoadStateHolder controller = this.controller;
        RefreshView refreshView = controller.refreshView;
        refreshView.getResources();
        ValueAnimator springAnim = controller.animateTranslation(
                controller.contentView.getTranslationY(), refreshView.getBaseHeight(),
                2.0f, 3.0f, 350, ViewAnimationUtils.Interpolators.emphasizedDecelerate);
        springAnim.addListener(new FlagResetTask(this.controller));
        controller.startAnimator(springAnim);
    }
}
