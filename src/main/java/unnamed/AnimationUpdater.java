/*
 * Drives one of two custom views from a ValueAnimator. Type 0 feeds each animated fraction into a
 * vote view's indicator. Every other type sets a submit view's arc start angle from the animated
 * value, nudges its sweep by 5, and redraws.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.opera.android.custom_views.BigVoteView;
import com.opera.android.custom_views.SubmitAnimationView;

public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final int type;

    public final View view;

    public AnimationUpdater(int type, View view) {
        this.type = type;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        switch (this.type) {
            case 0: {
                BigVoteView bigVoteView = (BigVoteView) this.view;
                bigVoteView.getClass();
                // The cast assumes the animator was built over float values; any other value type
                // fails here with a ClassCastException.
                float fraction = (float) animation.getAnimatedValue();
                bigVoteView.indicator.setFraction(fraction);
                break;
            }
            default: {
                SubmitAnimationView submitView = (SubmitAnimationView) this.view;
                submitView.getClass();
                submitView.arcStartAngle = ((float) animation.getAnimatedValue());
                // At or below 180 the sweep grows by 5 per frame, and past it the sweep shrinks by
                // 5. For example, frames at 90, 170 and 200 leave the sweep a net +5.
                if (submitView.arcStartAngle <= 180.0F) {
                    submitView.arcSweepAngle += 5.0F;
                } else {
                    submitView.arcSweepAngle -= 5.0F;
                }

                // The fields are written directly, so this call is what schedules the redraw with
                // the new angles.
                submitView.invalidate();
            }
        }
    }
}
