/*
 * Manages a receive-card slot in the start-page feed. A card-event listener on the event bus calls
 * updateCardSlot. The first time the card is shown, updateCardSlot adds the slot at the position
 * from the popup config, and it then sets the slot's visibility, posting an item action event
 * whenever the card is shown. Refresh and destroy both drop the listener, and destroy first
 * updates the slot from the banner popup's count and the config priority.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

public final class RecommendationCardController implements StartPageFeed.LifecycleListener {
    @NonNull
    public final ReceiveCardListener cardListener;
    @NonNull
    public final RedPacketItem cardRequest;
    @NonNull
    public final ItemVisibilityAdapter host;
    /**
     * -1 means no slot has been added yet; the index returned by addPendingItem replaces it.
     */
    public int slotId = -1;
    /**
     * Keeps the listener from being unregistered twice, since both refresh and destroy drop it.
     */
    private boolean registered;

    public RecommendationCardController(@NonNull ItemVisibilityAdapter itemVisibilityAdapter) {
        this.host = itemVisibilityAdapter;
        ReceiveCardListener receiveCardListener = new ReceiveCardListener();
        this.cardListener = receiveCardListener;
        // The listener is registered at construction and dropped on refresh or destroy, whichever
        // comes first, so later card events are ignored.
        EventDispatcher2.register(receiveCardListener);
        registered = true;
        this.cardRequest = new RedPacketItem(RedPacketItem.DEFAULT_TYPE, RedPacketCardEvent.Card.RECEIVE_CARD);
    }

    // Adds the card slot the first time it should be shown, then updates its visibility.
    public final void updateCardSlot(boolean visible) {
        int i = this.slotId;
        // A hidden update before any slot exists changes nothing: with visible false and slotId
        // -1, both blocks are skipped.
        if (i == -1 && visible) {
            PopupConfig config = RedPacketManager.getInstance().config;
            // The position is the promotion's "banner_index" (kept as maxVersion by the PopupConfig
            // constructor). With no popup config, the slot goes at position 0.
            int position = config != null ? config.maxVersion : 0;
            this.slotId = this.host.addPendingItem(this.cardRequest, position);
        }
        int slot = this.slotId;
        if (slot != -1) {
            this.host.setItemVisible(slot, visible);
            if (visible) {
                // This event is posted on every visible update, not only when the slot is first
                // added.
                EventDispatcher2.post(new ItemActionEvent(1, RedPacketCardEvent.Card.RECEIVE_CARD));
            }
        }
    }

    @Override
    public final void onRefresh() {
        unregisterListener();
    }

    private void unregisterListener() {
        if (registered) {
            registered = false;
            EventDispatcher2.unregister(this.cardListener);
        }
    }

    @Override
    public final void onDestroy() {
        boolean visible;
        RedPacketManager popupManager = RedPacketManager.getInstance();
        PopupInfo banner = RedPacketManager.findPopupInfo(popupManager.config, "banner");
        PopupConfig config;
        // The card is shown only if the banner popup exists with a positive count and the config
        // is present with priority 0.
        if (banner != null && banner.popupCount > 0 && (config = popupManager.config) != null && config.priority == 0) {
            visible = true;
        } else {
            visible = false;
        }
        // This runs before the listener is dropped; with visible false and no slot yet, nothing
        // changes.
        updateCardSlot(visible);
        unregisterListener();
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    public final class ReceiveCardListener {
        public ReceiveCardListener() {
        }

        @Subscribe
        public void onCardEvent(RedPacketCardEvent cardEvent) {
            RedPacketCardEvent.Card type = RedPacketCardEvent.Card.RECEIVE_CARD;
            // Events for other card types are ignored.
            if (cardEvent.type == type) {
                RecommendationCardController.this.updateCardSlot(cardEvent.show);
            }
        }
    }
}
