package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Moves the login dialog's content along its slide: sliding in, it rises from hidePosition pixels
 * below its place to its place; sliding out, it sinks from its place to hidePosition below.
 */
public final class ContentSlideListener implements ValueAnimator.AnimatorUpdateListener {
    @NonNull
    public final LoginDialogFragment2 fragment;
    public final int hidePosition;
    public final boolean slideIn;

    public ContentSlideListener(@NonNull LoginDialogFragment2 fragment, int hidePosition, boolean slideIn) {
        this.fragment = fragment;
        this.hidePosition = hidePosition;
        this.slideIn = slideIn;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        View content = fragment.getContentContainer();
        if (content == null) {
            return;
        }
        float fraction = animation.getAnimatedFraction();
        content.setTranslationY(hidePosition * (slideIn ? 1f - fraction : fraction));
    }
}
