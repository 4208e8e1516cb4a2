package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * What StartPageFeedFactory hands the layout adapter that builds a category page's feed: the page's views and
 * helpers (holder), the pool the page's list shares its view holders through, and the category's key.
 */
public final class StartPageBuilder {
	@NonNull
	public final FeedLayoutContext holder;
	@NonNull
	public final RecyclerView.RecycledViewPool viewPool;
	@NonNull
	public final String key;

	public StartPageBuilder(@NonNull FeedLayoutContext holder, @NonNull RecyclerView.RecycledViewPool viewPool, @NonNull String key) {
		this.holder = holder;
		this.viewPool = viewPool;
		this.key = key;
	}
}
