package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.AsyncImageView;

/** Ends the fade-in of an AsyncImageView's loaded image, whether it ran out or was cancelled. */
public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    @NonNull
    public final AsyncImageView view;
    /** The image alpha the fade started from. */
    public final int startAlpha;

    public FadeAnimatorListener(@NonNull AsyncImageView view, int startAlpha) {
        this.view = view;
        this.startAlpha = startAlpha;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            drawable.setAlpha(startAlpha);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.endFade((ValueAnimator) animation);
    }
}
