package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The search toolbar shown above the news feed pages, whose hint offers the hot searches. The feed
 * pages ask whether one is on screen (isLocalNewsVisible): a page that is entered then refreshes the
 * hot searches (StartPageFeedPresenter.onEnter). The fragment loading queue does not wait for it.
 */
public class SearchToolbarFragment extends Fragment {
	/** How many search toolbars are resumed now. */
	private static int resumedCount;

	public static boolean isLocalNewsVisible() {
		return resumedCount > 0;
	}

	@Override
	public void onResume() {
		super.onResume();
		resumedCount++;
	}

	@Override
	public void onPause() {
		resumedCount--;
		super.onPause();
	}
}
