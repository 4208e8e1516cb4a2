package unnamed;

import androidx.annotation.Nullable;

/**
 * Posted on the event bus to open the hot-search posts of an entry (HotSearchPushJob, push type
 * hot_search_posts). The page that shows them is not in the tree yet, so nothing subscribes.
 */
public final class Presenter {
	@Nullable
	public HotSearchEntry entry;

	/** A presenter told of a click on its button (ClickHandler13 kind 1). */
	public interface ButtonListener {
		void onButtonClicked();
	}
}
