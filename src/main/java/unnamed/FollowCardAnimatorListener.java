package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.views.ArticleCardViewHolder;

/**
 * The follow suggestion of an article card has faded in (or the fade was cut short): it stands at
 * full size and the card lets go of the animator.
 */
public final class FollowCardAnimatorListener extends AnimatorListenerAdapter {
    @NonNull
    public final ArticleCardViewHolder holder;

    public FollowCardAnimatorListener(@NonNull ArticleCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (holder.followSuggestionView != null) {
            holder.followSuggestionView.setAlpha(1f);
            holder.followSuggestionView.setScaleX(1f);
            holder.followSuggestionView.setScaleY(1f);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        holder.fadeAnimator = null;
    }
}
