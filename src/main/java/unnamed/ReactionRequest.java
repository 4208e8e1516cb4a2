package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.PublisherCardViewHolder;

/**
 * The answer to a reaction sent for a publisher card: kind 1 updates the card's holder, keeping
 * the new reaction on success and repainting the previous one on failure.
 */
public final class ReactionRequest implements Consumer2<Boolean> {
    public final int kind;
    @NonNull
    public final Object target;
    @NonNull
    public final ReactionType reaction;

    public ReactionRequest(int kind, @NonNull Object target, @NonNull ReactionType reaction) {
        this.kind = kind;
        this.target = target;
        this.reaction = reaction;
    }

    @Override
    public void accept(Boolean success) {
        if (kind == 1) {
            PublisherCardViewHolder holder = (PublisherCardViewHolder) target;
            holder.reactionPending = false;
            if (Boolean.TRUE.equals(success)) {
                holder.reaction = reaction;
            } else if (holder.reaction != null) {
                holder.updateReactionColors(holder.reaction);
            }
        }
    }
}
