package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Hears of feed items that left the feed.
 */
public interface ItemsRemovedListener<T> {
    void onItemsRemoved(@NonNull ArrayList<T> items);
}
