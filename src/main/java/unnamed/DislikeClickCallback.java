package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.ClipFeedItem;

/** AbstractClipCardHolder's dislike button: the dislike is made on the card's clip and sent as the like button's is. */
public final class DislikeClickCallback implements ReactionButton.Callback {
    @NonNull
    public final AbstractClipCardHolder holder;
    @NonNull
    public final Context context;

    public DislikeClickCallback(@NonNull AbstractClipCardHolder holder, @NonNull Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onPostLiked() {
        ClipFeedItem item = holder.currentItem;
        if (item != null) {
            LikeClickCallback.send(holder, item.entry, holder.dislikeReaction,
                    item.entry.content.disliked ? "remove_dislike" : "dislike");
        }
    }
}
