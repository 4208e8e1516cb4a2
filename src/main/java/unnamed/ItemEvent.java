package unnamed;

import androidx.annotation.NonNull;

/**
 * An item handed to a content host to show (DispatchRunnable8 kind 4).
 */
public final class ItemEvent {
    @NonNull
    public final Object item;

    public ItemEvent(@NonNull Object item) {
        this.item = item;
    }
}
