package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Ends the reveal of an ad card's cover: once faded out the cover is hidden and made opaque again
 * for the next ad bound to the card, and the card no longer holds the animation.
 */
public final class CoverFadeListener extends AnimatorListenerAdapter {
    @NonNull
    public final AdCardHolder holder;

    public CoverFadeListener(@NonNull AdCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View cover = holder.coverView;
        if (cover != null) {
            cover.setVisibility(View.GONE);
            cover.setAlpha(1.0F);
        }
        if (holder.fadeAnimator == animation) {
            holder.fadeAnimator = null;
        }
    }
}
