package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;

/** Holds which publisher cards of a list are pinned (picked) and decides whether a card may change. */
public interface PinStateListener {
    boolean isPinned(@NonNull PublisherCard card);

    /** Pins or unpins the card's publisher; false when the change is refused. */
    boolean setPinned(@NonNull PublisherCard card, boolean pinned);
}
