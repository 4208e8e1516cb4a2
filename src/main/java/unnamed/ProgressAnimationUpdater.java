package unnamed;

import android.animation.ValueAnimator;

import com.opera.android.custom_views.SubmitAnimationView;

/**
 * Feeds each frame of a submit animation into how much of the check mark is drawn, and redraws the view.
 */
public final class ProgressAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final SubmitAnimationView view;

    public ProgressAnimationUpdater(int type, SubmitAnimationView view) {
        this.type = type;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a Float.
        view.pathProgress = (float) animation.getAnimatedValue();
        view.invalidate();
    }
}
