package unnamed;

import android.animation.ValueAnimator;

import com.opera.android.custom_views.SubmitAnimationView;

/**
 * Feeds each frame of a submit animation into the arc's sweep, and redraws the view.
 */
public final class SweepAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final SubmitAnimationView view;

    public SweepAnimationUpdater(int type, SubmitAnimationView view) {
        this.type = type;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a Float.
        view.arcSweepAngle = (float) animation.getAnimatedValue();
        view.invalidate();
    }
}
