package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.opera.android.recommendations.views.ArticleCardViewHolder;

/** Clears the card's follow animation once it ends, so the next follow tap can animate again. */
public final class FollowAnimatorListener extends AnimatorListenerAdapter {
    public final ArticleCardViewHolder holder;

    public FollowAnimatorListener(ArticleCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        holder.followAnimator = null;
    }
}
