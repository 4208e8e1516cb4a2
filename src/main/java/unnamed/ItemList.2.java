package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ItemList<T extends Item> extends Item {
    @NonNull
    public final ArrayList items;

    /**
     * Keeps the given list itself, not a copy, so later changes to that list show here.
     */
    public ItemList(@NonNull ArrayList items) {
        this.items = items;
    }
}
