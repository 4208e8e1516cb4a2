package unnamed;

import androidx.annotation.NonNull;

/**
 * Builds the item source of a list section (ActionAdapter builds its preset source, or a spinner row).
 */
public interface ItemSourceBuilder {
    @NonNull
    ItemListSource build();
}
