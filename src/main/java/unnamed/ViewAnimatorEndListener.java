package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.annotation.NonNull;

/** Leaves the view at its resting place when the offset animation ends or is cancelled. */
public final class ViewAnimatorEndListener extends AnimatorListenerAdapter {
    @NonNull
    public final View view;

    public ViewAnimatorEndListener(@NonNull View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        view.setTranslationY(0f);
    }
}
