package unnamed;

import androidx.annotation.NonNull;

/** The id a feed item is known by when it differs from its origin's (MediaItemWithId.uniqueId). */
public final class ItemId {
    @NonNull
    public final String value;

    public ItemId(@NonNull String value) {
        this.value = value;
    }
}
