package unnamed;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** An item store that remembers the feed pages it was attached to, without keeping them alive. */
public final class ItemStoreImpl implements ItemStore {
	@NonNull
	public final Set<FeedViewHolder> feeds = Collections.newSetFromMap(new WeakHashMap<>());

	@Override
	public void attach(@NonNull FeedViewHolder feed) {
		feeds.add(feed);
	}
}
