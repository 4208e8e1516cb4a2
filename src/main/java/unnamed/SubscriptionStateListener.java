package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;

/** Hears whether the reader follows a card's publisher and hands it to the card's binding. */
public final class SubscriptionStateListener implements Consumer2<Boolean> {
    @NonNull
    public final PublisherCard card;
    @NonNull
    public final SubscriptionBinding binding;

    public SubscriptionStateListener(@NonNull PublisherCard card, @NonNull SubscriptionBinding binding) {
        this.card = card;
        this.binding = binding;
    }

    @Override
    public void accept(Boolean following) {
        binding.onFollowState(Boolean.TRUE.equals(following));
    }
}
