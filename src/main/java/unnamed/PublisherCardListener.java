package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;

/**
 * Told when the reader confirmed following or unfollowing the publisher of a card.
 */
public interface PublisherCardListener {
    void onFollowToggled(@NonNull PublisherCard card, boolean follow);
}
