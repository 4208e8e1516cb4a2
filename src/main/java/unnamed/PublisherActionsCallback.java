package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.PublisherCardViewHolder;

/**
 * Hands the reader's known reaction to a publisher card's holder, which then allows reacting.
 */
public final class PublisherActionsCallback {
    @NonNull
    public final PublisherCardViewHolder holder;

    public PublisherActionsCallback(@NonNull PublisherCardViewHolder holder) {
        this.holder = holder;
    }

    public void onResult(@NonNull ReactionType reaction) {
        PublisherCardViewHolder h = holder;
        if (h.item == null) {
            return;
        }
        h.reactionEnabled = true;
        if (!h.reactionPending && h.reaction != reaction) {
            h.reaction = reaction;
            h.updateReactionColors(reaction);
        }
    }
}
