package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.TopNewsClusterItemViewHolder;

/**
 * Ends an animation of a card holder; kind 1: the image swap of the top news cluster card is over,
 * so its animator is let go and the swap reported as animated.
 */
public final class AnimationEndListener3 extends AnimatorListenerAdapter {
    @NonNull
    public final TopNewsClusterItemViewHolder holder;
    @NonNull
    public final Consumer2<Boolean> callback;
    public final int kind;

    public AnimationEndListener3(@NonNull TopNewsClusterItemViewHolder holder, @NonNull Consumer2<Boolean> callback, int kind) {
        this.holder = holder;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 1) {
            holder.transitionAnimator = null;
            callback.onResult(true);
        }
    }
}
