package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCardViewHolder;

/**
 * The yes button of the "unfollow?" prompt of a followed social friend card: unfollows as a tap on
 * the card's follow button does once confirmed (the card, then the holder's state and the request).
 */
public final class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    @NonNull
    public final PublisherCardViewHolder holder;

    public UnfollowConfirmListener(@NonNull PublisherCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PublisherCard card = holder.item;
        if (card == null) {
            return;
        }
        card.unfollow();
        holder.setFollowing(false, false);
        holder.requestFollow(false);
    }
}
