package unnamed;

import androidx.annotation.NonNull;

/** Told once the user's like of a news feed post card has been made: the card's list hears "post_like". */
public final class LikeCallback2 implements ReactionButton.Callback {
    @NonNull
    public final NewsPostViewHolder holder;

    public LikeCallback2(@NonNull NewsPostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPostLiked() {
        holder.report(holder.likeLayout != null ? holder.likeLayout : holder.itemView, "post_like");
    }
}
