package unnamed;

import androidx.annotation.NonNull;

/** Event: a feed item was shown for the first time. */
public final class ItemShownEvent {
    @NonNull
    public final Object item;

    public ItemShownEvent(@NonNull Object item) {
        this.item = item;
    }
}
