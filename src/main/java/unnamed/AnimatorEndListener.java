package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.annotation.NonNull;

/** Closes the image viewer once its fade-out has run (ProgressView's "fade the whole viewer out" step). */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    @NonNull
    public final ProgressView fragment;

    public AnimatorEndListener(@NonNull ProgressView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.dismiss();
    }
}
