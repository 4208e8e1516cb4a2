package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Ends one cycle of the sliding demo cards: the view at the given index, which faded out during
 * the cycle, is shown again, and the last card, which faded in, fades out over 400 ms.
 */
public final class FadeOutListener extends AnimatorListenerAdapter {
    @NonNull
    public final List views;
    public final int index;

    public FadeOutListener(@NonNull List views, int index) {
        this.views = views;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (views.size() <= index) {
            return;
        }
        ((View) views.get(index)).setAlpha(1f);
        View last = (View) views.get(views.size() - 1);
        ObjectAnimator fade = ObjectAnimator.ofFloat(last, "alpha", last.getAlpha(), 0f);
        fade.setDuration(400);
        fade.start();
    }
}
