package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * After the reader (un)followed the card at position, swaps it with the first card on the other
 * side of the visible count whose follow state differs from that change, so the visible cards stay
 * the ones not yet followed. The flag is shared by all bindings of one change: one swap at most.
 */
public final class SubscriptionBinding {
    @NonNull
    public final ObservableItemList2 list;
    public final boolean subscribed;
    @NonNull
    public final AtomicBoolean done;
    public final int position;
    @NonNull
    public final PublisherCard card;

    public SubscriptionBinding(@NonNull ObservableItemList2 list, boolean subscribed, @NonNull AtomicBoolean done,
            int position, @NonNull PublisherCard card) {
        this.list = list;
        this.subscribed = subscribed;
        this.done = done;
        this.position = position;
        this.card = card;
    }

    /** The card's follow state arrived. */
    public void onFollowState(boolean following) {
        if (following == subscribed) {
            return;
        }
        List<FeedItem2> items = list.getItems();
        int other = items.indexOf(card);
        if (other < 0 || position >= items.size() || other == position || !done.compareAndSet(false, true)) {
            return;
        }
        FeedItem2 changed = items.get(position);
        list.replaceItems(position, Collections.singletonList(card), null);
        list.replaceItems(other, Collections.singletonList(changed), null);
        // Each replace detaches the item it overwrites, which is the other one of the pair.
        ObservableItemList2.attachOwner(Arrays.asList(card, changed), list);
    }
}
