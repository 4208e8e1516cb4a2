package unnamed;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** An item store that remembers the feed pages that are refreshing from it, without keeping them alive. */
public final class ItemStoreImpl implements ItemStore {
    @NonNull
    public final Set<FeedViewHolder> feeds = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public void attach(@NonNull FeedViewHolder feed) {
        feeds.add(feed);
    }

    @Override
    public void onItemsChanged(@NonNull FeedViewHolder feed, boolean success) {
        feeds.remove(feed);
    }
}
