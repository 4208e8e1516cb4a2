package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.HeightAnimatingFrameLayout;

/** Moves the height of a HeightAnimatingFrameLayout along with its height animator. */
public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @NonNull
    public final HeightAnimatingFrameLayout view;

    public HeightUpdateListener(@NonNull HeightAnimatingFrameLayout view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        view.setCurrentHeight((Integer) animation.getAnimatedValue());
        view.requestLayout();
    }
}
