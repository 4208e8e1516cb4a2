package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ItemViewHolder;

/**
 * The close button of a card holder. Kind 2 (FollowTopicsViewHolder): the card bound to the holder
 * is taken out of its list; nothing happens while no card is bound.
 */
public final class CloseButtonClickListener implements View.OnClickListener {
    @NonNull
    public final ItemViewHolder holder;
    public final int kind;

    public CloseButtonClickListener(@NonNull ItemViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            FeedItem2 item = holder.getItem();
            if (item != null) {
                item.remove();
            }
        }
    }
}
