/*
 * Hosts a social feed list with pull-to-refresh. onCreateView builds the refresh view, the
 * recycler view and the pull-to-refresh controller. When a host context exists, it also creates
 * the feed adapter and wraps it in a paged helper with load-more and empty rows. onResume decides
 * whether to reload. refreshFeed triggers the controller, scrolls to the top and asks the adapter
 * to reload, and it reports failure to the caller when there is no adapter. The margins helper is
 * attached on resume and detached on stop. The controller exists only between onCreateView and
 * onDestroyView.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.custom_views.swipe_to_refresh.RefreshView;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;
import com.opera.android.startpage.layout.page_layout.SwipeRefreshGestureHandler;
import com.opera.android.MainActivity;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.MarginsHelper;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.concurrent.TimeUnit;

public final class SocialFeedsFragment extends BaseFragment implements BaseFragment.FragmentListener {
    /**
     * Shared with the adapter's binder registry, so its attach in onResume and detach in onStop
     * govern item margins.
     */
    public final MarginsHelper marginsHelper = new MarginsHelper();
    @NonNull
    public final FeedLoader adapterHolder = new FeedLoader();
    /**
     * Compared against SystemClock.uptimeMillis, which does not count deep sleep. A value of zero
     * or less skips the age check and leaves only the empty-feed check.
     */
    public long lastRefreshTime;
    public StartPageRecyclerView recyclerView;
    public RefreshView refreshView;

    @Nullable
    public PullToRefreshController pullToRefreshController;

    /**
     * Stays null until onCreateView runs with a host context. clear, refreshFeed and
     * isRefreshNeeded each check for null.
     */
    @Nullable
    public FeedAdapter5 feedPresenter;

    // Stores the time at which social notifications were requested.
    public static void requestSocialNotificationPermission() {
        long currentTimeMillis = System.currentTimeMillis();
        PrefFile.MmkvPreferences preferences = App.prefsFor(PrefFile.SOCIAL_SETTINGS);
        // The editor is an inner class, so it is created through the preferences instance it
        // writes to.
        PrefFile.MmkvPreferences.MmkvEditor editor = preferences.new MmkvEditor();
        editor.putLong("social_notification_request_time", currentTimeMillis);
        editor.apply(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refresh only when the last refresh is older than five minutes or the feed is empty.
        if (this.lastRefreshTime <= 0 || SystemClock.uptimeMillis() - this.lastRefreshTime <= TimeUnit.MINUTES.toMillis(5L)) {
            FeedAdapter5 feedAdapter = this.feedPresenter;
            // When the feed is recent or untimed, a missing adapter or a non-empty list ends here
            // without reloading.
            if (feedAdapter == null || feedAdapter.items.size() != 0) {
                this.marginsHelper.attach();
                return;
            }
        }
        // A stale or empty feed still reloads only if isRefreshNeeded holds. No callback is
        // passed, so no result is reported.
        if (isRefreshNeeded()) {
            refreshFeed(null);
        }
        // Both exit paths attach the margins helper, matching the detach in onStop.
        this.marginsHelper.attach();
    }

    /** A refresh is due only while the page is shown and has its list. */
    public final boolean isRefreshNeeded() {
        return this.feedPresenter != null && isActive();
    }

    @Override
    public final void onPause() {
        // The controller is created only in onCreateView, so it is kept until the view goes.
        LoadStateHolder loadStateHolder = this.pullToRefreshController;
        if (loadStateHolder != null) {
            // Cancel is called only when a view, and therefore a controller, exists.
            loadStateHolder.cancel();
        }
        super.onPause();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so that onPause and refreshFeed skip the controller of a destroyed view.
        this.pullToRefreshController = null;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_social_feeds, viewGroup, false);
        SwipeRefreshGestureHandler swipeRefreshGestureHandler = (SwipeRefreshGestureHandler) root.findViewById(R.id.swipe_refresh_gesture_handler);
        this.refreshView = (RefreshView) root.findViewById(R.id.start_page_refresh_view);
        this.recyclerView = (StartPageRecyclerView) root.findViewById(R.id.start_page_recycler_view);
        // The gesture handler feeds pull gestures on the recycler view to this controller, which
        // reports back through OwnerCallbacks.
        PullToRefreshController pullToRefreshController = new PullToRefreshController(this.refreshView, this.recyclerView);
        this.pullToRefreshController = pullToRefreshController;
        swipeRefreshGestureHandler.setRefreshGestureListener(pullToRefreshController);
        swipeRefreshGestureHandler.setTarget(this.recyclerView);
        this.pullToRefreshController.setListener(new OwnerCallbacks(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostContext(), RecyclerView.VERTICAL, false);
        // Row views return to the recycled pool when the list detaches from its window.
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        this.recyclerView.setItemsMargins(new Rect(0, 0, 0, 0));
        this.recyclerView.addItemDecoration(new DividerDecoration(false));
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Without a host context, no adapter is created, so feedPresenter stays null and later
        // refreshFeed calls report FAILURE.
        if (getHostContext() != null) {
            Resources resources = getHostContext().getResources();
            RecyclerView recyclerView = this.recyclerView;
            // Add animations take their durations from two integer resources, one for articles and
            // one for related articles.
            recyclerView.setItemAnimator(new ItemAnimator(new ItemAnimator.AnimatorConfig(resources.getInteger(R.integer.article_add_duration), resources.getInteger(R.integer.related_article_add_duration)), 0));
            StartPageRecyclerView startPageRecyclerView = this.recyclerView;
            NewsFeedBackend newsFeed = getNewsFeed();
            ActionDelegate actionDelegate = ((MainActivity) getHostActivity()).feeds;
            MultiListener multiListener = actionDelegate.multiListener;
            ActionConsumer actionConsumer = new ActionConsumer(this, 3);
            FeedAdapter5 feedAdapter = new FeedAdapter5(newsFeed, multiListener, this.adapterHolder, actionConsumer);
            this.feedPresenter = feedAdapter;
            FeedPagerSync pagerSync = feedAdapter.attachTo(startPageRecyclerView);
            // The same pager sync object fills both of the first two arguments. Load-more and
            // empty rows use social-specific layouts.
            PagedAdapterHelper pagedHelper = new PagedAdapterHelper(pagerSync, pagerSync, new LoadMoreHolder(R.layout.social_holder_load_more), new EmptyHolder(R.layout.social_holder_empty, null));
            MarginsHelper marginsHelper = this.marginsHelper;
            this.recyclerView.setAdapter(new StartPageBaseAdapter(pagedHelper, pagedHelper.viewFactory, new BinderRegistry(marginsHelper, this.recyclerView.getRegularItemsMarginsController(), null)));
        }
        return root;
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.marginsHelper.detach();
    }

    @Override
    public final void clear() {
        FeedAdapter5 feedAdapter = this.feedPresenter;
        if (feedAdapter != null) {
            feedAdapter.clearItems();
        }
    }

    public final void refreshFeed(@Nullable Consumer2<RefreshResult> consumer2) {
        LoadStateHolder loadStateHolder = this.pullToRefreshController;
        // A refresh already in progress is not triggered again, but the scroll and reload below
        // still run.
        if (loadStateHolder != null && !loadStateHolder.isRefreshing()) {
            this.pullToRefreshController.refresh();
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // The list jumps to the top so newly loaded items are visible.
            recyclerView.scrollToPosition(0);
        }
        FeedAdapter5 feedAdapter = this.feedPresenter;
        if (feedAdapter != null) {
            // The callback wraps the caller's consumer, which may be null.
            feedAdapter.reload(new RefreshCallback2(this, consumer2));
        } else if (consumer2 != null) {
            // With no adapter, a non-null consumer is told FAILURE at once, and a null consumer is
            // skipped.
            consumer2.accept(RefreshResult.FAILURE);
        }
    }
}
