package unnamed;

import androidx.annotation.NonNull;

/** Posted when the reader picks another order for the followed publishers (PublisherSortType). */
public final class SortTypeChangedEvent {
    @NonNull
    public final PublisherSortType sortType;

    public SortTypeChangedEvent(@NonNull PublisherSortType sortType) {
        this.sortType = sortType;
    }
}
