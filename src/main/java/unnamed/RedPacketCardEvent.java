package unnamed;

import androidx.annotation.NonNull;

/**
 * Posted to show or hide a red packet card (after a promotion query); the host list's card slot of
 * that card hears it.
 */
public final class RedPacketCardEvent {
    /** The red packet cards: receiving the reward, and checking the balance. */
    public enum Card {
        RECEIVE_CARD,
        BALANCE_CARD
    }

    public final boolean show;
    @NonNull
    public final Card type;

    public RedPacketCardEvent(boolean show, @NonNull Card type) {
        this.show = show;
        this.type = type;
    }
}
