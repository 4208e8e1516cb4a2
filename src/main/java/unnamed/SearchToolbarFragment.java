package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;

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
    /** The social server's manager, for the post button. */
    public final FeedHost feedComponent = getNewsFeedBackend().userInfoSync;
    /** The feed config's dynamic entry that the toolbar's entry icon opens; null while there is none. */
    public DynamicEntry dynamicEntry;

    public static NewsFeedBackend getNewsFeedBackend() {
        return App.appState().getNewsFeedBackend();
    }

    /** Hides the dynamic entry icon (there is no entry to open). */
    public void hideDynamicEntry() {
        View view = getView();
        View icon = view != null ? view.findViewById(ViewIds.dynamic_entry_icon) : null;
        if (icon != null) {
            icon.setVisibility(View.GONE);
        }
    }

    public static boolean isLocalNewsVisible() {
        return resumedCount > 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumedCount++;
        dynamicEntry = App.entryPoint().hintController().getCurrentData();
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
        TextView hintView = searchHintText != null ? searchHintText
                : view instanceof TextView ? (TextView) view : null;
        if (hintView != null && !TextUtils.isEmpty(name)) {
            hintView.setHint(name);
        }
    }
}
