package unnamed;

import androidx.annotation.NonNull;

/** Kind 1 (VideoPostViewHolder's share-to-Facebook button): reports "facebook" for the row's clip, as the player's share panel does. */
public final class ShareFacebookClickListener extends ShareAppClickListener {

    public ShareFacebookClickListener(int kind, @NonNull VideoPostViewHolder holder, @NonNull ActionTarget.ActionTargetListener<ListItem2<ClipPost>> callbacks) {
        super(kind, holder, callbacks, "facebook");
    }
}
