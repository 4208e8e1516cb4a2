package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/** Told when a page of a paged list starts loading and when its items are in. */
public interface PageLoadListener<T> {
    /** A page load began; listeners that only want the result keep this as it is. */
    default void onLoadStarted() {
    }

    /** The page's items, with what is needed to load the next page (null on the last page). */
    void onItemsLoaded(@NonNull List<T> items, @Nullable LoadMoreInfo nextPage);
}
