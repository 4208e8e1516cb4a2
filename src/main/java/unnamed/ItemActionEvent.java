package unnamed;

import androidx.annotation.NonNull;

/**
 * Posted when something happens to a red packet card: 1 shown, 2 the receive card tapped, 4 the
 * balance card tapped.
 */
public final class ItemActionEvent {
    public final int event;
    @NonNull
    public final RedPacketCardEvent.Card action;

    public ItemActionEvent(int event, @NonNull RedPacketCardEvent.Card action) {
        this.event = event;
        this.action = action;
    }
}
