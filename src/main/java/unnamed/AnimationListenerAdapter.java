package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Hands a view's property animator events to a ViewAnimationListener; a cancelled animation
 * counts as ended, so a group waiting for all its views still finishes.
 */
public final class AnimationListenerAdapter extends AnimatorListenerAdapter {
    @NonNull
    public final ViewAnimationListener listener;
    @NonNull
    public final View view;

    public AnimationListenerAdapter(@NonNull ViewAnimationListener listener, @NonNull View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        listener.onAnimationStart();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.onAnimationEnd();
    }
}
