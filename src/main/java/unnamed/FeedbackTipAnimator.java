/*
 * Animator update listener that copies each animated float into the widget's tip progress and
 * invalidates the widget so it redraws with the new value.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.opera.android.recommendations.feedback.FeedbackTipWidget;

public final class FeedbackTipAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final FeedbackTipWidget widget;

    public FeedbackTipAnimator(FeedbackTipWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int offset = FeedbackTipWidget.TIP_OFFSET;
        FeedbackTipWidget tipWidget = this.widget;
        tipWidget.getClass();
        // The animator must produce Float values, such as one made with ValueAnimator.ofFloat; an
        // int animator would fail this cast.
        float progress = (Float)valueAnimator.getAnimatedValue();
        tipWidget.tip.progress = progress;
        tipWidget.invalidate();
    }
}
