package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;

/** Hears whether the reader follows a card's publisher and hands it to the card's holder. */
public final class FollowStateCallback implements Consumer2<Boolean> {
    @NonNull
    public final PublisherCard card;
    @NonNull
    public final FeedHost2 host;

    public FollowStateCallback(@NonNull PublisherCard card, @NonNull FeedHost2 host) {
        this.card = card;
        this.host = host;
    }

    @Override
    public void accept(Boolean following) {
        host.onFollowState(card, Boolean.TRUE.equals(following));
    }
}
