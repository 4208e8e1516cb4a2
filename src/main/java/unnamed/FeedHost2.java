package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCardViewHolder;

/** A publisher card holder as the answers of its lookups reach it. */
public final class FeedHost2 {
    @NonNull
    public final PublisherCardViewHolder publisherCard;

    public FeedHost2(@NonNull PublisherCardViewHolder publisherCard) {
        this.publisherCard = publisherCard;
    }

    /** The follow state of card arrived; it is painted only while the holder still shows that card. */
    public void onFollowState(@NonNull PublisherCard card, boolean following) {
        PublisherCardViewHolder holder = publisherCard;
        if (holder.item != card) {
            return;
        }
        holder.following = following;
        holder.updateFollowState(following, false);
    }
}
