/*
 * Base page that shows an item list in a FeedRecyclerView, with pull-to-refresh, load-more and
 * scroll reporting. onCreate or onCreate2 builds the FeedAdapter4 over getItemList(), a visibility
 * tracker when getFeedId() is set, and an event handler registered with EventDispatcher2.
 * onCreateView finds the list and refresh views and builds the scroll tracker, and onViewCreated
 * attaches the layout manager, decorations, adapter and refresh listener, then starts the first
 * load when the list is empty. reloadFeed and onItemVisible drive loading, while adapter changes
 * and finished animations schedule a LayoutCheckTask after layout. onDestroyView undoes the view
 * setup and onDetach undoes what setUpList made.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.opera.android.EventDispatcher2;
import com.opera.android.ads.Skippable;
import com.opera.android.custom_views.swipe_to_refresh.RefreshView;
import com.opera.android.news.social.widget.FeedRecyclerView;
import com.opera.android.news.social.widget.SocialLinearLayoutManager;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.layout.feed_specific.StartPageScrollTracker;
import com.opera.android.startpage.layout.page_layout.SwipeRefreshGestureHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public abstract class FeedItemHolder extends BaseFragment implements FeedRecyclerView.OnItemVisibilityListener, BaseFragment.FeedPage {
    /**
     * Always true here; onViewCreated passes it to the refresh handler's setLoadingEnabled.
     */
    public final boolean showsLoadingIndicator = true;
    /**
     * Height of the top spacer item and the refresh view's top offset; 0 with the no-argument
     * constructor.
     */
    public final int topOffset;
    /** Where the page's feed was opened from (the NSFW redirect sets "clip_board_nsfw"); null when not told. */
    @Nullable
    public String source;
    /**
     * Set in onCreateView and nulled in onDestroyView; the uses in this class check it for null.
     */
    @Nullable
    public FeedRecyclerView recyclerView;
    @Nullable
    public RefreshView refreshView;
    /** Why the page closed itself, once it did (its back button: {@link ClickListener} kind 1). */
    @Nullable
    public BaseFragment.CloseReason closeReason;
    // Item listeners added before the view exists; handed to the scroll tracker in onCreateView.
    @NonNull
    public final ArrayList pendingItems = new ArrayList();
    // The entries of the articles this page has shown, and the index of the last one seen.
    @NonNull
    public final ArrayList shownItems = new ArrayList();
    public int shownItemsNum;
    /**
     * Added in onViewCreated for a staggered grid, in place of itemDecoration; onDestroyView
     * removes whichever of the two was added.
     */
    public SectionItemDecoration listDecoration;
    @Nullable
    public FeedAdapter4<ListItem2<?>> adapter;
    // Told of the list's scrolling by the observer added in onCreateView.
    @NonNull
    public final Set<ScrollCallback> scrollCallbacks = SetFactory.newSet();
    public DividerDecoration itemDecoration;
    /**
     * Told onLoadStarted by reloadFeed and onLoadFinished(false) by onStop; cleared in
     * onDestroyView, and onViewCreated adds the adapter's bridge listener again.
     */
    @NonNull
    public final ListenerList<BaseFragment.Listener> listeners = new ListenerList<>();
    /**
     * Built only when the layout has both the gesture handler and the refresh view;
     * isRefreshActive and reloadFeed read it as a LoadStateHolder.
     */
    @Nullable
    public LoadingRefreshHandler refreshHandler;
    /**
     * Scroll tracker over the list from onCreateView to onDestroyView. While it is null, scroll
     * listeners are queued in pendingItems and the scroll queries return their defaults.
     */
    @Nullable
    public StartPageScrollTracker feedState;
    /**
     * How many positions onItemVisible looks ahead for a load-more marker; setUpList sets it to 5.
     */
    public int loadMoreLimit;
    /**
     * Set when a reload starts or when loaded items are already present, cleared by
     * clearFeedItems; onResume reloads only while it is false.
     */
    public boolean loadingMore;
    /** True between onViewCreated and onDestroyView. */
    public boolean viewCreated;
    /**
     * Exists only when getFeedId() is non-null. onResume stamps its resume times, onStop pauses
     * it, onDetach pauses and drops it, and reloadFeed clears its listener.
     */
    @Nullable
    public VisibilityTracker2 visibilityTracker;
    /**
     * The adapter's helper, told of the page's resume, pause and destroy in onResume, onStop and
     * onDetach.
     */
    @Nullable
    public HostLifecycleObserver pendingTask;
    /**
     * Every kind of adapter change schedules a layout check after the list's next layout.
     */
    @NonNull
    public final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public final void onChanged() {
            FeedItemHolder.scheduleLayoutCheck(FeedItemHolder.this);
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount) {
            FeedItemHolder.scheduleLayoutCheck(FeedItemHolder.this);
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            FeedItemHolder.scheduleLayoutCheck(FeedItemHolder.this);
        }

        @Override
        public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            FeedItemHolder.scheduleLayoutCheck(FeedItemHolder.this);
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            FeedItemHolder.scheduleLayoutCheck(FeedItemHolder.this);
        }
    };
    /**
     * Registered once in setUpList and unregistered in onDetach.
     */
    @Nullable
    public FeedEventHandler eventHandler;

    /**
     * Subclasses may return another layout; onCreateView casts start_page_recycler_view from it
     * and builds the tracker over it.
     */
    public int getLayoutResId() {
        return LayoutIds.fragment_social_feeds;
    }

    /**
     * Read many times over the page's life; setUpList hands it to the adapter, and clearFeedItems
     * compares it with the adapter's source by identity.
     */
    @NonNull
    public abstract ItemDataSource getItemList();

    /**
     * True only for a ClipDetailFragment; passed to VisibilityTracker2.
     */
    public boolean isVideoFeed() {
        return this instanceof ClipDetailFragment;
    }

    @Nullable
    public FeedDataSource createDataSource() {
        return null;
    }

    /**
     * A non-null feed id turns on visibility tracking in setUpList; null by default.
     */
    @Nullable
    public String getFeedId() {
        return null;
    }

    /**
     * No top offset, so no spacer item and no refresh-view shift.
     */
    public FeedItemHolder() {
        this(0);
    }

    public FeedItemHolder(int topOffset) {
        this.topOffset = topOffset;
    }

    /**
     * Does nothing unless the page is attached and has a list; otherwise a LayoutCheckTask runs
     * once the list has laid out.
     */
    public static void scheduleLayoutCheck(FeedItemHolder feedItemHolder) {
        if (!feedItemHolder.isAttached() || feedItemHolder.recyclerView == null) {
            return;
        }
        ViewUtils.runAfterLayout(feedItemHolder.recyclerView, new LayoutCheckTask(feedItemHolder));
    }

    public final boolean addListener(@NonNull BaseFragment.Listener listener) {
        return listeners.add(listener);
    }

    public final boolean removeListener(@NonNull BaseFragment.Listener listener) {
        return listeners.remove(listener);
    }

    /**
     * The consumer is wrapped in LoadCallbackAdapter and passed to reloadFeed as its result
     * listener; the method always returns false.
     */
    public final boolean refresh(@Nullable Consumer2<RefreshResult> consumer2) {
        reloadFeed(new LoadCallbackAdapter(consumer2));
        return false;
    }

    public final void scrollToTop(@Nullable Runnable runnable) {
        StartPageScrollTracker feedState = this.feedState;
        if (feedState == null) {
            return;
        }
        feedState.scrollTo(0, 0, runnable);
    }

    /**
     * Returns whether the list was scrolled down before it was moved back to the top; false
     * without a tracker.
     */
    public final boolean resetScroll() {
        StartPageScrollTracker feedState = this.feedState;
        if (feedState == null) {
            return false;
        }
        // The offset is read before scrollTo moves the list back.
        boolean wasScrolled = feedState.recyclerView.computeVerticalScrollOffset() > 0;
        this.feedState.scrollTo(0, 0, null);
        return wasScrolled;
    }

    @Override
    public final int getScrollOffset() {
        StartPageScrollTracker feedState = this.feedState;
        if (feedState == null) {
            return 0;
        }
        return feedState.scrollOffsetY;
    }

    public final boolean isRefreshActive() {
        LoadStateHolder loadStateHolder = this.refreshHandler;
        if (loadStateHolder == null) {
            return false;
        }
        return loadStateHolder.active;
    }

    /**
     * Before onCreateView the listener waits in pendingItems and is handed to the tracker there;
     * afterwards it goes straight to the tracker.
     */
    @Override
    public final void addScrollListener(@NonNull ScrollObserver itemScrollListener) {
        StartPageScrollTracker feedState = this.feedState;
        if (feedState == null) {
            this.pendingItems.add(itemScrollListener);
            return;
        }
        feedState.observers.add(itemScrollListener);
    }

    /**
     * Without a tracker the listener is dropped from pendingItems, so it is not attached in
     * onCreateView.
     */
    @Override
    public final void removeScrollListener(@NonNull ScrollObserver itemScrollListener) {
        StartPageScrollTracker feedState = this.feedState;
        if (feedState == null) {
            this.pendingItems.remove(itemScrollListener);
            return;
        }
        feedState.observers.remove(itemScrollListener);
    }

    /**
     * -1 without a list or with no visible holders; otherwise the position of the holder that
     * JsonItemParser.getFromEnd(1, …) picks from the visible ones.
     */
    public final int getCurrentItemPosition() {
        FeedRecyclerView feedRecyclerView = this.recyclerView;
        if (feedRecyclerView == null) {
            return -1;
        }
        List currentVisibilityHolders = feedRecyclerView.getCurrentVisibilityHolders();
        return (currentVisibilityHolders == null || currentVisibilityHolders.isEmpty()) ? -1 : ((DividerViewHolder) JsonItemParser.getFromEnd(1, currentVisibilityHolders)).getBindingAdapterPosition();
    }

    /**
     * -1 without a list.
     */
    @Override
    public final int getScrollRange() {
        return this.recyclerView == null ? -1 : this.recyclerView.computeVerticalScrollRange();
    }

    /**
     * Direction 1 asks whether the list can scroll further down, -1 in canScrollBack whether it
     * can scroll up; both give false without a list.
     */
    @Override
    public final boolean canScrollForward() {
        return this.recyclerView != null && this.recyclerView.canScrollVertically(1);
    }

    @Override
    public final boolean canScrollBack() {
        return this.recyclerView != null && this.recyclerView.canScrollVertically(-1);
    }

    /**
     * Dropped silently when there is no list or no runnable.
     */
    @Override
    public final void postToChild(@Nullable Runnable runnable) {
        if (this.recyclerView != null && runnable != null) {
            this.recyclerView.post(runnable);
        }
    }

    @Override
    public final boolean addCallback(@NonNull ScrollCallback callback) {
        return this.scrollCallbacks.add(callback);
    }

    @Override
    public final boolean removeCallback(@NonNull ScrollCallback callback) {
        return this.scrollCallbacks.remove(callback);
    }

    @Nullable
    public Skippable.AdFilter createAdConfig() {
        return null;
    }

    public void onPartialBind(@NonNull ItemViewHolder itemViewHolder, @NonNull ListItem2 listItem, @NonNull List<Object> list) {
    }

    @Nullable
    public ListItem2<ClipPost> createHeaderItem(@NonNull ClipPost clipPost) {
        return null;
    }

    /**
     * Starts a full reload: detaches the visibility tracker's listener, starts the refresh
     * handler, tells listeners onLoadStarted, jumps the list to position 0, marks loadingMore,
     * then asks the item list to load with a FeedLoadCallback that wraps listResultListener, which
     * may be null.
     */
    public void reloadFeed(@Nullable ItemDataSource.ListResultListener listResultListener) {
        VisibilityTracker2 visibilityTracker = this.visibilityTracker;
        if (visibilityTracker != null) {
            visibilityTracker.listener = null;
        }
        LoadStateHolder loadStateHolder = this.refreshHandler;
        // The check keeps a refresh that is already running from being started a second time.
        if (loadStateHolder != null && !loadStateHolder.isRefreshing()) {
            this.refreshHandler.startRefresh();
        }
        ListenerList.ListenerIterator createInstance = MultiListener.createInstance(listeners, listeners);
        while (createInstance.hasNext()) {
            ((BaseFragment.Listener) createInstance.next()).onLoadStarted(this);
        }
        FeedRecyclerView feedRecyclerView = this.recyclerView;
        if (feedRecyclerView != null) {
            feedRecyclerView.scrollToPosition(0);
        }
        // Set before the load, so onResume does not start another reload while this one is on its
        // way.
        this.loadingMore = true;
        getItemList().load(new FeedLoadCallback(this, listResultListener));
    }

    /**
     * Maps the list's own item types (load-more, preload, empty, offset) to view factories;
     * subclasses call super and then add theirs.
     */
    public void registerItemTypes(@NonNull FeedAdapter4<ListItem2<?>> actionTarget) {
        actionTarget.registerViewFactory(AdFlags.LOAD_MORE, LoadMoreViewHolder.FACTORY);
        actionTarget.registerViewFactory(AdFlags.PRELOAD, PreloadHolder.FACTORY);
        actionTarget.registerViewFactory(AdFlags.EMPTY, StaggeredHeaderHolder.SPAN_LOOKUP);
        actionTarget.registerViewFactory(AdFlags.OFFSET, VerticalSpacerViewHolder.DEFAULT_SPACER);
    }

    @NonNull
    public int getFeedItemCount() {
        return getItemList().size();
    }

    /**
     * Builds the adapter and trackers after the base class's onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setUpList();
    }

    /** A page shown inside a tab pager has no fragment state to restore: only its list is set up. */
    @Override
    public void onCreate2(@Nullable Bundle bundle) {
        setUpList();
    }

    /**
     * Creates the adapter from the hooks (data source, item provider, ad config), sets the
     * look-ahead to 5, watches the adapter for changes, takes its helper as the lifecycle
     * observer, and makes the visibility tracker and event handler as needed.
     */
    private void setUpList() {
        FeedAdapter4<ListItem2<?>> feedAdapter = new FeedAdapter4<>(getItemList(), createDataSource(), createItemProvider(), getActivity(), createAdConfig());
        this.adapter = feedAdapter;
        this.loadMoreLimit = 5;
        feedAdapter.registerAdapterDataObserver(this.adapterObserver);
        this.pendingTask = this.adapter.helper;
        if (getFeedId() != null) {
            this.visibilityTracker = new VisibilityTracker2(getFeedId(), isVideoFeed());
        }
        // The null check keeps a repeated setup from registering a second handler.
        if (this.eventHandler == null) {
            FeedEventHandler feedEventHandler = new FeedEventHandler();
            this.eventHandler = feedEventHandler;
            EventDispatcher2.register(feedEventHandler);
        }
    }

    /** Posted as TaskRunnable9 kind 1: lays the page's list out again at the full height of its parent. */
    public final class ExpandTask {
        @NonNull
        public final FeedItemHolder outer = FeedItemHolder.this;
    }

    /** A part of the page posted as DispatchRunnable2 kind 10: refreshing it refreshes the page's feed. */
    public final class Section {
        /**
         * Refreshes with no result consumer.
         */
        public void refresh() {
            FeedItemHolder.this.refresh(null);
        }
    }

    /** Fetches a page's next items and runs onLoaded once they came. */
    public interface MoreItemsLoader {
        void requestMore(@NonNull Runnable onLoaded);
    }

    /** A page's callbacks: the loader of its next items. */
    public static final class Callbacks {
        @NonNull
        public final MoreItemsLoader loader;

        public Callbacks(@NonNull MoreItemsLoader loader) {
            this.loader = loader;
        }
    }

    /**
     * A page's view whose list asks for more items at its end (LoadMoreScrollListener): its spinner shows while its
     * callbacks' loader fetches them; perform() runs once they came (DeferredAction kind 1).
     */
    public abstract static class PageView implements ItemAction {
        @NonNull
        public final com.opera.android.custom_views.PullSpinner loadingSpinner;
        @Nullable
        public Callbacks callbacks;

        public PageView(@NonNull com.opera.android.custom_views.PullSpinner loadingSpinner) {
            this.loadingSpinner = loadingSpinner;
        }
    }

    /**
     * Keeps the shown items in step with app-wide events while registered (setUpList to onDetach):
     * comment edits, follow changes and item updates.
     */
    public final class FeedEventHandler {
        @Subscribe
        public void onPostChanged(@NonNull ItemUpdatedEvent postUpdate) {
            // Only comment changes are handled; other data types are ignored.
            Object changedData = postUpdate.item.data;
            if (changedData instanceof CommentData) {
                CommentData commentItem = (CommentData) changedData;
                for (ListItem2 listItem2 : (ArrayList<ListItem2>) FeedItemHolder.this.getItemList().items) {
                    // An equal item is just redrawn. Otherwise an item with the same id gets the
                    // new status, content, like count and reply count copied in. Either way the
                    // scan stops at the first match.
                    if (listItem2.data.equals(commentItem)) {
                        FeedItemHolder.this.getItemList().notifyItemChanged(listItem2);
                        return;
                    }
                    Object itemData = listItem2.data;
                    if (itemData instanceof CommentData) {
                        CommentData listedComment = (CommentData) itemData;
                        if (listedComment.id.equals(commentItem.id)) {
                            listedComment.status = commentItem.status;
                            listedComment.content = commentItem.content;
                            listedComment.likeCount = commentItem.likeCount;
                            listedComment.replyCount = commentItem.replyCount;
                            FeedItemHolder.this.getItemList().notifyItemChanged(listItem2);
                            return;
                        }
                    }
                }
            }
        }

        @Subscribe
        public void onFollowChanged(@NonNull FollowEvent followEvent) {
            // Every item is checked, and each match is redrawn through the consumer passed to
            // applyItemUpdate.
            for (ListItem2 listItem2 : (ArrayList<ListItem2>) FeedItemHolder.this.getItemList().items) {
                FeedItemHolder.applyItemUpdate(listItem2, followEvent, changed -> FeedItemHolder.this.getItemList().notifyItemChanged(listItem2));
            }
        }

        @Subscribe
        public void onPinChanged(@NonNull ItemUpdateEvent itemUpdateEvent) {
            // Copies the updated post into the matching item, if the list has one.
            FeedItemHolder.updateItemHolder(itemUpdateEvent, FeedItemHolder.this.getItemList());
        }
    }

    /**
     * Copies the event user's following state into the item when it refers to that user: the user
     * itself, a post's author, a comment's author (skipped when null) or a user inside a
     * notification. The consumer runs with null, and only on a match.
     */
    public static void applyItemUpdate(@NonNull ListItem2<?> listItem2, @NonNull FollowEvent followEvent, @NonNull Consumer2<Void> consumer2) {
        Object data = listItem2.data;
        if (data instanceof UserInfo) {
            UserInfo userInfo = (UserInfo) data;
            if (userInfo.userId.equals(followEvent.user.userId)) {
                userInfo.following = followEvent.user.following;
                consumer2.accept(null);
                return;
            }
            return;
        }
        if (data instanceof FeedItemData) {
            FeedItemData feedItemData = (FeedItemData) data;
            if (feedItemData.author.userId.equals(followEvent.user.userId)) {
                feedItemData.author.following = followEvent.user.following;
                consumer2.accept(null);
                return;
            }
            return;
        }
        if (data instanceof CommentData) {
            CommentData commentItem = (CommentData) data;
            UserInfo author = commentItem.user;
            if (author != null && author.userId.equals(followEvent.user.userId)) {
                commentItem.user.following = followEvent.user.following;
                consumer2.accept(null);
                return;
            }
            return;
        }
        if (data instanceof NotificationRecord) {
            Object item = ((NotificationRecord<?>) data).item;
            if (item instanceof UserInfo) {
                UserInfo user = (UserInfo) item;
                if (user.userId.equals(followEvent.user.userId)) {
                    user.following = followEvent.user.following;
                    consumer2.accept(null);
                }
            }
        }
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(getLayoutResId(), viewGroup, false);
        // The layout must hold start_page_recycler_view; the scroll tracker is built over it right
        // away.
        FeedRecyclerView feedRecyclerView = (FeedRecyclerView) root.findViewById(ViewIds.start_page_recycler_view);
        this.recyclerView = feedRecyclerView;
        this.feedState = new StartPageScrollTracker(feedRecyclerView);
        SwipeRefreshGestureHandler swipeRefreshGestureHandler = (SwipeRefreshGestureHandler) root.findViewById(ViewIds.swipe_refresh_gesture_handler);
        RefreshView refreshView = (RefreshView) root.findViewById(ViewIds.start_page_refresh_view);
        this.refreshView = refreshView;
        // Pull-to-refresh is wired only when the layout has both the gesture handler and the
        // refresh view.
        if (swipeRefreshGestureHandler != null && refreshView != null && this.recyclerView != null) {
            LoadingRefreshHandler loadingRefreshHandler = new LoadingRefreshHandler(refreshView, this.recyclerView);
            this.refreshHandler = loadingRefreshHandler;
            swipeRefreshGestureHandler.setRefreshGestureListener(loadingRefreshHandler);
            swipeRefreshGestureHandler.setTarget(this.recyclerView);
        }
        RecyclerView recyclerView = this.recyclerView;
        // The animator reads its add durations from integer resources through viewGroup, so a page
        // created without a container keeps the list's default animator.
        if (recyclerView != null && viewGroup != null) {
            recyclerView.setItemAnimator(new ItemAnimator(new ItemAnimator.AnimatorConfig(viewGroup.getResources().getInteger(IntegerIds.article_add_duration), viewGroup.getResources().getInteger(IntegerIds.related_article_add_duration)), 0) {
                @Override
                public final void onAnimationFinished(@NonNull RecyclerView.ViewHolder holder) {
                    // Layout can change once the animations settle, so it is checked again after
                    // the last running one ends.
                    if (!isRunning()) {
                        FeedItemHolder.scheduleLayoutCheck(FeedItemHolder.this);
                    }
                }
            });
        }
        RefreshView currentRefreshView = this.refreshView;
        if (currentRefreshView != null) {
            currentRefreshView.setTopOffset(this.topOffset);
        }
        // Listeners queued by addScrollListener before now move to the tracker, and the queue is
        // emptied.
        ArrayList pendingItems = this.pendingItems;
        if (!pendingItems.isEmpty()) {
            Iterator iterator = pendingItems.iterator();
            while (iterator.hasNext()) {
                this.feedState.observers.add((ScrollObserver) iterator.next());
            }
            pendingItems.clear();
        }
        // Fans scroll changes out to scrollCallbacks as deltas plus the absolute offset and range:
        // offset 300 after 250 gives dy 50. Iterating over a copy lets a callback remove itself
        // while being called.
        this.feedState.observers.add(new ScrollObserver() {
            @Override
            public void onScrollOffsetsChanged(int offsetX, int offsetY, int previousX, int previousY) {
                for (ScrollCallback callback : new ArrayList<>(scrollCallbacks)) {
                    callback.onScrollOffset(offsetX - previousX, offsetY - previousY, offsetY, getScrollRange());
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView list, int newState) {
                for (ScrollCallback callback : new ArrayList<>(scrollCallbacks)) {
                    callback.onScrollStateChanged(list, newState);
                }
            }
        });
        return root;
    }

    /**
     * Releases what setUpList made: pauses and drops the visibility tracker, destroys the helper,
     * and unregisters the adapter observer and the event handler; host is cleared before super.
     */
    @Override
    public void onDetach() {
        VisibilityTracker2 visibilityTracker = this.visibilityTracker;
        if (visibilityTracker != null) {
            visibilityTracker.pause();
            this.visibilityTracker = null;
        }
        HostLifecycleObserver lifecycleHandler = this.pendingTask;
        if (lifecycleHandler != null) {
            lifecycleHandler.onDestroy();
            this.pendingTask = null;
        }
        FeedAdapter4<ListItem2<?>> feedAdapter = this.adapter;
        if (feedAdapter != null) {
            feedAdapter.unregisterAdapterDataObserver(this.adapterObserver);
            this.adapter = null;
        }
        FeedEventHandler feedEventHandler = this.eventHandler;
        if (feedEventHandler != null) {
            EventDispatcher2.unregister(feedEventHandler);
            this.eventHandler = null;
        }
        this.host = null;
        super.onDetach();
    }

    /**
     * Undoes onCreateView and onViewCreated: cancels the refresh, drops the tracker, removes the
     * animator, decorations, scroll listeners and adapter, and clears queued and load listeners.
     * The adapter field stays set until onDetach, so a recreated view reuses it.
     */
    @Override
    public void onDestroyView() {
        LoadingRefreshHandler loadingRefreshHandler = this.refreshHandler;
        if (loadingRefreshHandler != null) {
            loadingRefreshHandler.cancel();
            this.refreshHandler = null;
        }
        this.feedState = null;
        FeedRecyclerView feedRecyclerView = this.recyclerView;
        if (feedRecyclerView != null) {
            feedRecyclerView.setItemAnimator(null);
            SectionItemDecoration sectionItemDecoration = this.listDecoration;
            if (sectionItemDecoration != null) {
                this.recyclerView.removeItemDecoration(sectionItemDecoration);
            }
            DividerDecoration dividerDecoration = this.itemDecoration;
            if (dividerDecoration != null) {
                this.recyclerView.removeItemDecoration(dividerDecoration);
            }
            this.recyclerView.clearOnScrollListeners();
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        this.refreshView = null;
        this.pendingItems.clear();
        this.listeners.clear();
        this.viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        VisibilityTracker2 visibilityTracker = this.visibilityTracker;
        if (visibilityTracker != null) {
            // Both wall-clock time and uptime are stamped at resume.
            visibilityTracker.resumeWallTime = System.currentTimeMillis();
            visibilityTracker.resumeUptime = SystemClock.uptimeMillis();
        }
        HostLifecycleObserver lifecycleHandler = this.pendingTask;
        if (lifecycleHandler != null) {
            lifecycleHandler.onResume();
        }
        // Reloads only when no load has been started, or after clearFeedItems reset the flag.
        if (!this.loadingMore) {
            reloadFeed(null);
        }
    }

    /**
     * Listeners are told the load finished with false, then the helper and visibility tracking are
     * paused.
     */
    @Override
    public void onStop() {
        super.onStop();
        ListenerList.ListenerIterator createInstance = MultiListener.createInstance(this.listeners, this.listeners);
        while (createInstance.hasNext()) {
            ((BaseFragment.Listener) createInstance.next()).onLoadFinished(this, false);
        }
        HostLifecycleObserver lifecycleHandler = this.pendingTask;
        if (lifecycleHandler != null) {
            lifecycleHandler.onPause();
        }
        VisibilityTracker2 visibilityTracker = this.visibilityTracker;
        if (visibilityTracker != null) {
            visibilityTracker.pause();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        // viewCreated is set even when there is no list.
        this.viewCreated = true;
        if (this.recyclerView == null) {
            return;
        }
        this.recyclerView.setLayoutManager(createLayoutManager());
        // A staggered grid gets SectionItemDecoration; any other layout manager gets a
        // DividerDecoration with orientation 1.
        if (this.recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            SectionItemDecoration sectionItemDecoration = new SectionItemDecoration();
            this.listDecoration = sectionItemDecoration;
            this.recyclerView.addItemDecoration(sectionItemDecoration);
        } else {
            DividerDecoration dividerDecoration = new DividerDecoration();
            this.itemDecoration = dividerDecoration;
            dividerDecoration.setOrientation(1);
            this.recyclerView.addItemDecoration(this.itemDecoration);
        }
        LoadingRefreshHandler loadingRefreshHandler = this.refreshHandler;
        if (loadingRefreshHandler != null) {
            loadingRefreshHandler.setLoadingEnabled(this.showsLoadingIndicator);
            // Pull-to-refresh reloads the whole feed; finish and cancel need no handling.
            this.refreshHandler.setRefreshListener(new LoadStateHolder.Listener() {
                @Override
                public final void onFinish() {
                }

                @Override
                public final void onRefresh() {
                    FeedItemHolder feedItemHolder = FeedItemHolder.this;
                    feedItemHolder.reloadFeed(null);
                }

                @Override
                public final void onCancel() {
                }
            });
        }
        // The adapter is attached to the list, its scroll listener and bridge listener are added,
        // item types are registered, and holder events go to ItemHolderListener.
        FeedAdapter4<ListItem2<?>> feedAdapter = this.adapter;
        if (feedAdapter != null) {
            this.recyclerView.setAdapter(feedAdapter);
            RecyclerView.OnScrollListener scrollListener = this.adapter.scrollListener;
            if (scrollListener != null) {
                this.recyclerView.addOnScrollListener(scrollListener);
            }
            // The bridge listener is added here on each view creation, since onDestroyView clears
            // listeners.
            addListener(this.adapter.bridge.baseFragmentBaseListener);
            registerItemTypes(this.adapter);
            this.adapter.holderListener = new ItemHolderListener(this);
        }
        if (getItemList().items.isEmpty()) {
            observeItems();
        } else {
            // Items already present count as loaded when any of them carries type flag 1.
            boolean hasLoadedItem = false;
            Iterator iterator = getItemList().iterator();
            while (true) {
                if (iterator.hasNext()) {
                    AdFlags itemType = ((ListItem2) iterator.next()).type;
                    int mask = AdFlagUtil.mask(1);
                    if ((itemType.flags & mask) == mask) {
                        hasLoadedItem = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            // Marking loadingMore keeps onResume from reloading items that are already there.
            if (hasLoadedItem) {
                this.loadingMore = true;
            }
        }
        this.recyclerView.setOnItemVisibilityListener(this);
    }

    /**
     * Asks the item list for its initial items; ContentListListener gets the result.
     */
    public void observeItems() {
        getItemList().loadInitialItems(new ContentListListener(this));
    }

    /**
     * If the adapter already shows this page's list, the list is emptied in place; otherwise the
     * adapter is pointed back at it and redrawn as a whole. loadingMore is cleared so the next
     * onResume reloads, and nothing happens without an adapter.
     */
    public final void clearFeedItems() {
        FeedAdapter4<ListItem2<?>> feedAdapter = this.adapter;
        if (feedAdapter == null) {
            return;
        }
        ItemList itemList = getItemList();
        FeedAdapter4.AdapterDataBridge adapterDataBridge = this.adapter.bridge;
        if (adapterDataBridge.source == itemList) {
            itemList.clear();
        } else {
            adapterDataBridge.setSource(itemList);
            this.adapter.notifyDataSetChanged();
        }
        this.loadingMore = false;
    }

    /**
     * requireContext() throws when the page has no context, before the manager is built.
     */
    @NonNull
    public RecyclerView.LayoutManager createLayoutManager() {
        requireContext();
        SocialLinearLayoutManager socialLinearLayoutManager = new SocialLinearLayoutManager(1);
        socialLinearLayoutManager.setRecycleChildrenOnDetach(true);
        return socialLinearLayoutManager;
    }

    @Nullable
    public FallbackViewFactory createItemProvider() {
        return null;
    }

    /**
     * Scans at most loadMoreLimit positions from the visible holder: a holder at 10 with limit 5
     * checks 10 to 14. The first LOAD_MORE item without flag 16 gets that flag and starts
     * loadMore, so each marker loads only once.
     */
    @Override
    public void onItemVisible(@NonNull DividerViewHolder<?> dividerViewHolder) {
        int bindingAdapterPosition = dividerViewHolder.getBindingAdapterPosition();
        if (this.adapter != null) {
            // -1 means the holder is no longer bound to an adapter position.
            if (bindingAdapterPosition == -1) {
                return;
            }
            // Looks ahead at most loadMoreLimit items for a load-more marker that is not loading yet.
            int checked = 0;
            for (int i = bindingAdapterPosition; i < this.adapter.getItemCount() && checked < this.loadMoreLimit; i++, checked++) {
                ListItem2 listItem2 = (ListItem2) this.adapter.getItemAt(i);
                if (listItem2 == null) {
                    continue;
                } else if (listItem2.type == AdFlags.LOAD_MORE && !listItem2.hasFlag(16)) {
                    listItem2.addFlag(16);
                    getItemList().loadMore(listItem2, new LoadMoreCallback2(this, listItem2));
                    return;
                }
            }
        }
    }

    /**
     * For "holder", items whose data is an Item get flag 8 and are tracked, either as a content
     * impression or as a social show event when a requestId is set. Any other action, including
     * "holder" on non-Item data, falls through to the later checks.
     */
    public void onItemAction(@NonNull ActionTarget<ListItem2<?>> actionTarget, @NonNull View view, @NonNull ListItem2<?> listItem2, @NonNull String action) {
        if ("holder".equals(action)) {
            Object data = listItem2.data;
            if (data instanceof Item) {
                Item item = (Item) data;
                listItem2.addFlag(8);
                if (item instanceof FeedItemData) {
                    BaseFragment.getNewsFeedBackend().feedbackTracker.trackContentShown((FeedItemData) item);
                    return;
                } else {
                    if (TextUtils.isEmpty(item.requestId)) {
                        return;
                    }
                    FeedbackTracker feedbackTracker = BaseFragment.getNewsFeedBackend().feedbackTracker;
                    feedbackTracker.enqueueSocialEvent(new FeedbackTracker.SocialPublisherShowEvent(null, item.requestId, item.infraFeedback, null));
                    return;
                }
            }
        }
        // force_action enables activation and activates the holder at once.
        if ("force_action".equals(action)) {
            if ((actionTarget instanceof DividerViewHolder) && this.recyclerView != null) {
                this.recyclerView.setActiveEnable(true);
                this.recyclerView.activate((DividerViewHolder) actionTarget);
                return;
            }
            return;
        }
        // request_action activates the holder at once only when nothing is active and the holder
        // is among the visible ones; otherwise it is queued, and activation is enabled only when
        // nothing was active.
        if ("request_action".equals(action)) {
            if ((actionTarget instanceof DividerViewHolder) && this.recyclerView != null) {
                DividerViewHolder lastActiveItemViewHolder = this.recyclerView.getLastActiveItemViewHolder();
                DividerViewHolder holder = (DividerViewHolder) actionTarget;
                if (lastActiveItemViewHolder == null) {
                    if (this.recyclerView.getCurrentVisibilityHolders() != null && this.recyclerView.getCurrentVisibilityHolders().contains(holder)) {
                        this.recyclerView.setActiveEnable(true);
                        this.recyclerView.activate(holder);
                        return;
                    }
                    this.recyclerView.enqueue(holder);
                    this.recyclerView.setActiveEnable(true);
                    return;
                }
                this.recyclerView.enqueue(holder);
                return;
            }
            return;
        }
        // Any action that reaches this point on the empty-state item reloads the feed.
        if (listItem2.type == AdFlags.EMPTY) {
            reloadFeed(null);
        }
    }

    /** Closes the page; fromOSNavigation tells whether the system's back asked it, as for onDismissRequest. */
    public final void close(boolean fromOSNavigation) {
        onDismissRequest(fromOSNavigation);
    }

    /** Closes the page from inside it (ClickHandler13 kind 9: the upload gallery's back arrow). */
    public final void close() {
        close(false);
    }

    /** Shows a page in place of the current one, as the list's other item pages are opened. */
    public final void openFragment(@NonNull BaseFragment4 page) {
        DeepLinkHandler.showFragment(page);
    }

    /**
     * Only PageHolders are bound, and only while the page has a context.
     */
    public void onItemBound(@NonNull ItemViewHolder itemViewHolder, int position) {
        if ((itemViewHolder instanceof PageHolder) && getContext() != null) {
            PageHolder pageHolder = (PageHolder) itemViewHolder;
            pageHolder.bind();
        }
    }

    /**
     * Maps the type's ordinal to a view type: 0 to video, 1 to pics, 2 to pic, 3 to essay, and any
     * other ordinal to null. It depends on the enum's declaration order, and the item's id is the
     * key.
     */
    @Nullable
    public static ListItem2<?> createFeedItem(@NonNull FeedItem3 feedItem3) {
        int ordinal = feedItem3.type.ordinal();
        if (ordinal == 0) {
            return new KeyedEntry<>(AdFlags.POST_VIDEO, feedItem3.id, feedItem3);
        }
        if (ordinal == 1) {
            return new KeyedEntry<>(AdFlags.POST_PICS, feedItem3.id, feedItem3);
        }
        if (ordinal == 2) {
            return new KeyedEntry<>(AdFlags.POST_PIC, feedItem3.id, feedItem3);
        }
        if (ordinal != 3) {
            return null;
        }
        return new KeyedEntry<>(AdFlags.POST_ESSAY, feedItem3.id, feedItem3);
    }

    /**
     * Finds the item by the event's post id; if it holds a different object, the event's data is
     * copied into it, and then the item is redrawn. Nothing happens when the id is not listed.
     */
    public static void updateItemHolder(@NonNull ItemUpdateEvent itemUpdateEvent, @NonNull ItemDataSource itemDataSource) {
        ListItem2 findItem = itemDataSource.findItemById(itemUpdateEvent.post.id);
        if (findItem == null) {
            return;
        }
        Object data = findItem.data;
        FeedItemData feedItemData = itemUpdateEvent.post;
        if (data != feedItemData) {
            ((FeedItemData) data).copyFrom(feedItemData);
        }
        itemDataSource.notifyItemChanged(findItem);
    }

    // Puts a spacer item of topOffset height at the head of the list unless one is already there.
    public static void insertOffsetItem(FeedItemHolder feedItemHolder) {
        if (feedItemHolder.getItemList().items.size() > 0 && ((ListItem2) feedItemHolder.getItemList().getItem(0)).type == AdFlags.OFFSET) {
            return;
        }
        int i = feedItemHolder.topOffset;
        if (i > 0) {
            // The key is a fresh random UUID, and the spacer's data is the offset itself: a
            // topOffset of 48 gives a spacer holding 48.
            feedItemHolder.getItemList().addItem(new ListItem2<>(AdFlags.OFFSET, UUID.randomUUID().toString(), i));
        }
    }
}
