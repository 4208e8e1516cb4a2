package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.EventDispatcher2;

/**
 * The red packet balance card of the main page's feed (the receive card has RecommendationCardController): the
 * card's slot is added at the top the first time a promotion query asks to show it (RedPacketCardEvent
 * BALANCE_CARD), then shown and hidden as later events say; each showing is reported as an impression.
 */
public final class CardController implements StartPageFeed.LifecycleListener {
    @NonNull
    public final ItemVisibilityAdapter host;
    @NonNull
    public final RedPacketItem card = new RedPacketItem(RedPacketItem.DEFAULT_TYPE, RedPacketCardEvent.Card.BALANCE_CARD);
    @NonNull
    public final Object cardListener = new Object() {
        @Subscribe
        public void onCardEvent(@NonNull RedPacketCardEvent event) {
            if (event.type == RedPacketCardEvent.Card.BALANCE_CARD) {
                updateCardSlot(event.show);
            }
        }
    };
    /** -1 until the slot has been added to the host. */
    public int slotId = -1;
    public boolean shown;
    public boolean registered;

    public CardController(@NonNull ItemVisibilityAdapter host) {
        this.host = host;
        onStart();
    }

    public final void updateCardSlot(boolean show) {
        shown = show;
        if (slotId == -1 && show) {
            slotId = host.addPendingItem(card, 0);
        }
        if (slotId != -1) {
            host.setItemVisible(slotId, show);
            if (show) {
                EventDispatcher2.post(new ItemActionEvent(1, RedPacketCardEvent.Card.BALANCE_CARD));
            }
        }
    }

    @Override
    public final void onStart() {
        if (!registered) {
            registered = true;
            EventDispatcher2.register(cardListener);
        }
    }

    @Override
    public final void onStop() {
        if (registered) {
            registered = false;
            EventDispatcher2.unregister(cardListener);
        }
    }

    /** A refreshed list keeps the card as it was. */
    @Override
    public final void onRefresh() {
        if (slotId != -1) {
            host.setItemVisible(slotId, shown);
        }
    }

    @Override
    public final void onDestroy() {
        onStop();
    }

    @Override
    public final void onPause() {
        onStop();
    }

    @Override
    public final void onResume() {
        onStart();
    }
}
