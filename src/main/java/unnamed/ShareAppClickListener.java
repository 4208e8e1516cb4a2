package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** Kind 1 (VideoPostViewHolder's share-to-WhatsApp (shown while WhatsApp is installed) button): reports "whatsapp" for the row's clip, as the player's share panel does. */
public class ShareAppClickListener implements View.OnClickListener {
    public final int kind;
    @NonNull
    public final VideoPostViewHolder holder;
    @NonNull
    public final ActionTarget.ActionTargetListener<ListItem2<ClipPost>> callbacks;

    @NonNull
    private final String target;

    public ShareAppClickListener(int kind, @NonNull VideoPostViewHolder holder, @NonNull ActionTarget.ActionTargetListener<ListItem2<ClipPost>> callbacks) {
        this(kind, holder, callbacks, "whatsapp");
    }

    ShareAppClickListener(int kind, @NonNull VideoPostViewHolder holder, @NonNull ActionTarget.ActionTargetListener<ListItem2<ClipPost>> callbacks, @NonNull String target) {
        this.target = target;
        this.kind = kind;
        this.holder = holder;
        this.callbacks = callbacks;
    }

    @Override
    public void onClick(View view) {
        if (holder.item != null) {
            callbacks.onItemAction(holder, view, holder.item, target);
        }
    }
}
