package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/** A loaded page of an article's entries: the main items and the extra items, null when there are none. */
public final class FeedResult<T> {
    @NonNull
    public final List<T> items;
    @Nullable
    public final List<T> extraItems;

    public FeedResult(@NonNull List<T> items, @Nullable List<T> extraItems) {
        this.items = items;
        this.extraItems = extraItems;
    }
}
