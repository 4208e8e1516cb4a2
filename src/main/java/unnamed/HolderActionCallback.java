package unnamed;

import androidx.annotation.NonNull;

/**
 * Told once a reaction on a post card has been made. Kind 5 (NewsPostViewHolder's dislike button): the card's list
 * hears "post_dislike".
 */
public final class HolderActionCallback implements ReactionButton.Callback {
    @NonNull
    public final NewsPostViewHolder holder;
    public final int kind;

    public HolderActionCallback(@NonNull NewsPostViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onPostLiked() {
        if (kind == 5) {
            holder.report(holder.dislikeLayout != null ? holder.dislikeLayout : holder.itemView, "post_dislike");
        }
    }
}
