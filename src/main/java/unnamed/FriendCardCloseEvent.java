package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;

/** Posted when the reader closes the card of a social friend; the feed removes that card. */
public final class FriendCardCloseEvent {
    @NonNull
    public final PublisherCard card;

    public FriendCardCloseEvent(@NonNull PublisherCard card) {
        this.card = card;
    }
}
