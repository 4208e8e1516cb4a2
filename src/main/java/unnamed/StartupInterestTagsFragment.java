/*
 * Startup page where interest tags are picked. onCreateView inflates the page, shows the skip
 * button only when its feed flag is on, builds an InterestTagsController over the root and takes
 * key events. onDestroyView empties and releases the tag adapter and cancels the pending refresh.
 * A configuration change reschedules the refresh runnable 300 ms later. buildInterestsJson turns
 * the current selection into a JSON string with the given end action, and a tracked event is sent
 * only the first time the page is created.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.InterestCatalog;
import com.opera.android.news.newsfeed.InterestTagsAdapter;
import com.opera.android.news.newsfeed.InterestTagsController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class StartupInterestTagsFragment extends BaseStartupFragment {
    @NonNull
    public final UiActionRunnable refreshRunnable = new UiActionRunnable(this, 10);
    @Nullable
    public InterestTagsController feedSession;
    public boolean hasShown;

    public interface InterestSelectCallback {

        void onInterestsSaved();
    }

    public StartupInterestTagsFragment() {
        super(AppNews.Page.SELECT_INTEREST);
    }

    @NonNull
    public final String buildInterestsJson(@NonNull String endAction) throws JSONException {
        JSONObject interests = new JSONObject();
        interests.put("end_action", endAction);
        // Without a session, the JSON holds only the end action.
        if (feedSession == null) return interests.toString();

        InterestTagsAdapter tagsAdapter = feedSession.tagsAdapter;
        // key is the catalog tag's name, value is the selected tag's id
        HashMap tagIds = new HashMap<>();
        // With no catalog loaded, no tags are added.
        if (tagsAdapter.catalog != null) {
            for (Object selected : tagsAdapter.selectedItems) {
                if (selected instanceof InterestCatalog.Tag) {
                    InterestCatalog.Tag tag = (InterestCatalog.Tag) selected;
                    InterestCatalog catalog = tagsAdapter.catalog;
                    // Selected tags missing from the catalog are skipped; a known tag adds its
                    // catalog name and its id, so tag "t7" named "sports" gives "sports":"t7". If
                    // two tags share a name, the one seen last wins.
                    InterestCatalog.Tag known = catalog.tagsById.get(tag.id);
                    if (known != null) {
                        tagIds.put(known.name, tag.id);
                    }
                }
            }
        }
        // Keys come out in HashMap order, not in selection order, and a tag named "end_action"
        // would replace the end action entry.
        for (String tagId : (Set<String>) tagIds.keySet()) {
            interests.put(tagId, tagIds.get(tagId));
        }
        return interests.toString();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Cancelling before posting means quick repeated changes run the refresh once, 300 ms
        // after the last one.
        ThreadUtils.cancelOnMainThread(refreshRunnable);
        ThreadUtils.postToMainThreadDelayed(refreshRunnable, 300L);
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.startup_interest_tags_fragment, container, false);

        View skipButton = root.findViewById(ViewIds.skip_button);
        int skipRes = FeedConfig.FeedConfigFlag.SHOW_INTEREST_SKIP.isEnabled(FeedConfig.PREFS) ? View.VISIBLE : View.GONE;
        skipButton.setVisibility(skipRes);
        skipButton.setOnClickListener(ThrottledClickListener.throttle(new ClickActions(this, 5)));

        feedSession = new InterestTagsController(this, root);

        // The root takes focus so the key listener receives key events.
        root.setFocusableInTouchMode(true);
        root.requestFocus();
        root.setOnKeyListener(new InterestKeyListener(this, 0));

        return root;
    }

    @Override
    public final void onDestroyView() {
        if (feedSession != null) {
            InterestTagsAdapter tagsAdapter = feedSession.tagsAdapter;
            tagsAdapter.removeObserver(tagsAdapter.observer);
            tagsAdapter.cancelPending();
            tagsAdapter.selectedItems.clear();
            tagsAdapter.pendingItems.clear();
            tagsAdapter.released = true;
            // The count is taken before clearing, so the removal notice covers every old row: 12
            // items give a removal of 0 to 12.
            ArrayList items = tagsAdapter.items;
            if (!items.isEmpty()) {
                int size = items.size();
                items.clear();
                tagsAdapter.changeNotifier.notifyItemRangeRemoved(0, size);
            }
            // Dropping the callback stops the controller from calling back into this fragment.
            feedSession.callback = null;
            feedSession = null;
        }

        // Cancelling keeps a queued refresh from running after the view is gone.
        ThreadUtils.cancelOnMainThread(refreshRunnable);
        super.onDestroyView();
    }

    @Override
    public final void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Saved state means the page is being recreated, so the tracked event is sent only on
        // first creation.
        if (savedInstanceState != null) return;

        AppNews.newsFeed().sendTrackedEvent(
                NewsUiElement.STARTUP_SELECT_INTERESTS, null, true);
    }
}
