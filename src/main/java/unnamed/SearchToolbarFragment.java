package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The search toolbar shown above the news feed pages, whose hint offers the hot searches. The feed
 * pages ask whether one is on screen (isLocalNewsVisible): a page that is entered then refreshes the
 * hot searches (StartPageFeedPresenter.onEnter). The fragment loading queue does not wait for it.
 */
public class SearchToolbarFragment extends Fragment {
	/** How many search toolbars are resumed now. */
	private static int resumedCount;
	/** Read by DispatchRunnable2 kind 11 and other callers; no file gives its value. */
	public static int CENTERED_TEXT_MAX_WIDTH;
	/** The hint shown over the search field, and what hides it again (DelayedShowCallback posts it). */
	public TextView searchHintText;
	public Runnable hideSearchHintRunnable;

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

	public boolean isViewReady() {
		return isAdded() && getView() != null;
	}

	/** Shows the current search engine's name as the search field's hint, when one is named. */
	public void updateSearchHint() {
		String name = SearchEngineManager.getInstance().currentName;
		View view = getView();
		if (view instanceof TextView && !TextUtils.isEmpty(name)) {
			((TextView) view).setHint(name);
		}
	}
}
