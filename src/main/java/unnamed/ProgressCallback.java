package unnamed;

import android.view.View;

/**
 * A callback whose kind selects what it does with its target.
 * Kind 0 (VideoPostViewHolder): a button of the completion layout was pressed; share targets and
 * favourite go to the holder's action callbacks, pause stops the clip's player.
 */
public final class ProgressCallback implements Consumer2<CompleteLayoutController.PlaybackAction> {
    public final Object target;
    public final int kind;

    public ProgressCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(CompleteLayoutController.PlaybackAction action) {
        if (kind != 0) {
            return;
        }
        VideoPostViewHolder holder = (VideoPostViewHolder) target;
        ActionTarget.ActionTargetListener<ListItem2<ClipPost>> callbacks = holder.actionCallbacks;
        if (callbacks == null || holder.item == null) {
            return;
        }
        ListItem2<ClipPost> item = holder.item;
        View anchor = holder.videoView != null ? holder.videoView : holder.itemView;
        switch (action) {
            case FACEBOOK: callbacks.onItemAction(holder, anchor, item, "facebook"); return;
            case MESSENGER: callbacks.onItemAction(holder, anchor, item, "messenger"); return;
            case WHATSAPP: callbacks.onItemAction(holder, anchor, item, "whatsapp"); return;
            case WHATSAPP_STATUS: callbacks.onItemAction(holder, anchor, item, "whatsapp_status"); return;
            case TWITTER: callbacks.onItemAction(holder, anchor, item, "twitter"); return;
            case INSTAGRAM: callbacks.onItemAction(holder, anchor, item, "ins"); return;
            case FAVORITE: callbacks.onItemAction(holder, anchor, item, "favorite"); return;
            case PAUSE:
                if (holder.item instanceof KeyedEntry && item.data instanceof ClipPost) {
                    VideoPlayer2 player = FeedTypes.findPlayer(holder.itemView.getContext(), (KeyedEntry<ClipPost>) holder.item);
                    if (player != null && player.isPlaying()) {
                        player.pause();
                        // Marked paused, so the clip is not auto-started again.
                        item.setFlag(16);
                        holder.videoControlView.syncStateFromHandler();
                    }
                }
                return;
            default:
                return;
        }
    }
}
