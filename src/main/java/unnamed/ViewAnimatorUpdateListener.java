package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;

/** Moves a view by the animator's int value: kind 0 offsets it vertically (the main tab bar's collapse). */
public final class ViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    @NonNull
    public final View view;

    public ViewAnimatorUpdateListener(int kind, @NonNull View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        view.setTranslationY((Integer) animation.getAnimatedValue());
    }
}
