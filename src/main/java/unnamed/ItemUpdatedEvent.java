package unnamed;

import androidx.annotation.NonNull;

/** Posted when a list row's data changed in place (a comment's votes, say), so the lists showing it redraw it. */
public final class ItemUpdatedEvent {
    @NonNull
    public final ListItem2<?> item;

    public ItemUpdatedEvent(@NonNull ListItem2<?> item) {
        this.item = item;
    }
}
