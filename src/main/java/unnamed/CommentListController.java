/*
 * Drives a RecyclerView list of article comments by keeping one flat list of rows and reporting
 * every insert, removal and change through listUpdater at the matching index. The rows are a count
 * row that turns into an empty row when there are no comments, top-level comments, inline replies,
 * more-replies placeholders and a trailing load-more row. loadComments waits through pendingLoad
 * until onStart sets active, then swaps in a loading placeholder, and later the rows from
 * buildItems placed under the count row that updateFooter manages. Posting, deleting and reply
 * changes reported by CommentRepliesFragment adjust both the rows and feed.commentCount and then
 * call updateFooter so the count follows. The scroll listener schedules paging near the end, and
 * EventSubscriber, registered only between onStart and onStop, reacts to login changes and user
 * blocks.
 */
package unnamed;

import com.opera.android.startpage.framework.ItemChangeNotifier;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.bar.EditCommentLayout;
import com.opera.android.bar.FeedNewsCommentToolBar;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.social.DynamicInAppropriatePopup;
import com.opera.android.startpage.framework.ItemSource;
import com.opera.android.utilities.StringUtils;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 评论列表控制器
 */
public final class CommentListController implements ItemListSource, HostLifecycleObserver,
        EditCommentLayout.CommentListener {
    /**
     * Callback contract for listeners kept in callbacks; it is handed the selected comment's data.
     */
    public interface CommentCallback {
        void onCommentSelected(@NonNull CommentData comment);
    }

    /**
     * Identity marker attached to every count row that updateFooter builds, so rows built on
     * different calls share the same tag object.
     */
    @NonNull
    public final Object headerTag = new Object() {};

    /**
     * Backing rows of the list; every change here must be followed by a listUpdater notification
     * at the same index, or the adapter's positions drift from this list.
     */
    @NonNull
    public final ArrayList<ListItem2> items = new ArrayList<>();

    /**
     * Fans item insert, remove and change events out to the adapters registered through
     * addListener.
     */
    @NonNull
    public final ItemChangeNotifier listUpdater = new ItemChangeNotifier();

    /**
     * Cleared in destroy; nothing else in this class adds to or reads it.
     */
    @NonNull
    public final ListenerList<CommentCallback> callbacks = new ListenerList<>();

    /**
     * Lifecycle fan-out returned by getLifecycleOwner; the constructor registers this controller
     * and paginationState with it.
     */
    @NonNull
    public final FeedPresenter2 observers = new FeedPresenter2();

    /**
     * Removed from the edit layout's article listeners in destroy, together with this controller's
     * own comment listener.
     */
    @NonNull
    public final EditCommentListener editListener = new EditCommentListener(this);

    /**
     * Scroll-depth state updated by the scroll listener and also registered with observers for
     * lifecycle calls.
     */
    @NonNull
    public final PaginationState paginationState = new PaginationState();

    @NonNull
    public final FeedHost newsApi;

    /**
     * Built lazily by getViewHolderFactory and reused on later calls.
     */
    @Nullable
    public ObserverRegistry dataSource;

    /**
     * Looked up lazily on the first scroll event and reset to null in destroy, so the next scroll
     * fetches it again.
     */
    @Nullable
    public ViewConfiguration viewConfiguration;

    @Nullable
    public FeedNewsCommentToolBar toolBar;

    /**
     * Open comment popup, if any; dismissPopup dismisses it, detaches its three button listeners
     * and drops the reference.
     */
    @Nullable
    public CommentPopupMenu popupMenu;

    /**
     * Non-null only between onStart and onStop, which register and unregister it with
     * EventDispatcher2.
     */
    @Nullable
    public EventSubscriber subscriber;

    /**
     * True between onStart and onStop; loading, sending, deleting and liking are all skipped while
     * it is false.
     */
    public boolean active;
    /**
     * Set when loadComments was asked to run while inactive, so onStart can replay the load once.
     */
    public boolean pendingLoad;

    /**
     * The article whose comments are shown; while it is null, getFeedKey and getSortType return
     * null and most list operations return early.
     */
    @Nullable
    public NewsArticle feed;

    /**
     * Drives paging and scroll tracking; it acts only on downward scrolls larger than the touch
     * slop, but dismisses any open popup on every scroll event.
     */
    @NonNull
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // The ViewConfiguration is fetched once from the RecyclerView's context and then
            // cached.
            if (viewConfiguration == null) {
                viewConfiguration = ViewConfiguration.get(recyclerView.getContext());
            }

            // Positive dy means scrolling toward later rows, so upward scrolls and small jitters
            // never trigger paging.
            if (dy > viewConfiguration.getScaledTouchSlop()) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The first visible position only gates the work; the value actually used is the
                // last visible position, held in firstVisibleItem.
                if (linearLayoutManager != null && linearLayoutManager.findFirstVisibleItemPosition() != RecyclerView.NO_POSITION) {
                    int firstVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (firstVisibleItem != RecyclerView.NO_POSITION) {
                        RecyclerView.ViewHolder viewHolder =
                                recyclerView.findViewHolderForAdapterPosition(firstVisibleItem);
                        if (viewHolder instanceof ClickableItemViewHolder) {
                            // indexOf yields -1 for a model that is not in items, and Math.max
                            // then keeps the previous maximum.
                            int index = items.indexOf(((ClickableItemViewHolder) viewHolder).model);
                            // scrolled is set whenever a clickable row is visible, while
                            // maxPosition grows only while tracking is on.
                            paginationState.scrolled = true;
                            if (paginationState.tracking) {
                                paginationState.maxPosition = Math.max(index, paginationState.maxPosition);
                            }
                        }

                        // refresh runs on every qualifying scroll, whether or not a clickable row
                        // was found.
                        paginationState.refresh();

                        // Paging is considered only when the list is empty or ends in a load-more
                        // row; the cast below is safe because the type was just checked, and a
                        // null row stays null.
                        ListItem2 lastItem = items.isEmpty() ? null : ListUtils.getFromEnd(1, items);
                        if (lastItem == null || lastItem.getType() == PlaceholderItem.TYPE_LOAD_MORE) {
                            ListItem2 placeholderItem = (PlaceholderItem) lastItem;
                            // 接近列表末尾时加载更多
                            firstVisibleItem += 6;
                            // A null placeholder means the list is empty, so no load is posted; a
                            // placeholder carrying flag 16 is also skipped.
                            if (firstVisibleItem > items.size() && placeholderItem != null
                                    && !placeholderItem.hasFlag(16)) {
                                ThreadUtils.postToMainThread(
                                        new LoadMoreTask(0, CommentListController.this, placeholderItem));
                            }
                        }
                    }
                }
            }
            // Runs for every scroll event, including those ignored above, so any scrolling closes
            // an open popup.
            dismissPopup();
        }
    };

    /**
     * A comment row followed by two inline replies puts the more-replies row three positions after
     * the comment; the same value minus one is the reply count above which buildItems adds that
     * row.
     */
    private static final int MIN_REPLY_ITEM_COUNT = 3;


    /**
     * 构造函数，初始化新闻API和生命周期观察者
     */
    public CommentListController() {
        // Takes the feed host from the application's news backend; the two observers added next
        // receive lifecycle calls through getLifecycleOwner.
        newsApi = App.appState().getNewsFeedBackend().feedHost;
        observers.addObserver(this);
        observers.addObserver(paginationState);
    }

    /**
     * 获取列表中的项目总数
     */
    @Override
    public int getCount() {
        return items.size();
    }

    public void update() {}

    public void reset() {}

    /**
     * 刷新数据
     */
    public void refresh(@Nullable Consumer2<RefreshResult> callback) {
        // Equivalent to loadComments, so a refresh while inactive is only deferred and the
        // callback still fires.
        loadComments(callback);
    }

    public void onHide() {}

    /**
     * 激活数据源
     */
    @Override
    public void onStart() {
        // active must be set before the pending load is replayed, because loadComments defers
        // again while active is false.
        active = true;
        if (pendingLoad) {
            loadComments(null);
        }
        // The null check keeps repeated onStart calls from registering a second subscriber.
        if (subscriber == null) {
            EventDispatcher2.register(subscriber = new EventSubscriber());
        }
    }

    /**
     * 暂停数据源
     */
    @Override
    public void onPause() {}

    /**
     * 恢复数据源
     */
    @Override
    public void onResume() {}

    /**
     * 停止数据源
     */
    @Override
    public void onStop() {
        // After this, loads are deferred and sends, deletes and likes become no-ops until onStart
        // runs again.
        active = false;
        if (subscriber != null) {
            EventDispatcher2.unregister(subscriber);
            subscriber = null;
        }
    }

    /**
     * 添加数据源监听器
     */
    @Override
    public void addStateListener(@NonNull ItemListSource.StateListener listener) {

    }

    /**
     * 移除数据源监听器
     */
    @Override
    public void removeStateListener(@NonNull ItemListSource.StateListener listener) {

    }

    /**
     * 获取当前加载状态
     */
    @Override
    @NonNull
    public ItemListSource.LoadState getCurrentState() {
        // Always reports LOADED, whatever is loading; progress is shown through placeholder rows
        // instead.
        return ItemListSource.LoadState.LOADED;
    }

    /**
     * 添加适配器观察者
     */
    @Override
    public void addListener(@NonNull ItemSource.Listener listener) {
        listUpdater.addListener(listener);
    }

    /**
     * 移除适配器观察者
     */
    @Override
    public void removeListener(@NonNull ItemSource.Listener listener) {
        listUpdater.removeListener(listener);
    }

    /**
     * 不支持
     */
    @Override
    @NonNull
    public ItemViewFactory getItemViewFactory() {
        // Always throws; view holders come from getViewHolderFactory instead.
        throw new UnsupportedOperationException();
    }

    /**
     * 获取数据源
     */
    @Override
    @NonNull
    public ItemViewFactory getViewHolderFactory() {
        // 懒加载创建数据源（观察者注册表）
        if (dataSource == null) {
            // The registry is built with one CommentActionListener bound to this controller and
            // kept in dataSource for later calls.
            ObserverRegistry factory = new ObserverRegistry();
            factory.add(new CommentActionListener(this));
            dataSource = factory;
        }

        return dataSource;
    }

    /**
     * 获取生命周期所有者
     */
    @Nullable
    @Override
    public HostLifecycleObserver getLifecycleOwner() {
        // Returns the presenter that relays lifecycle calls to this controller and to
        // paginationState.
        return observers;
    }

    /**
     * 获取当前列表的所有项目
     */
    @Override
    @NonNull
    public List<FeedItem2> getItems() {
        // Returns a copy, so callers can iterate it while this controller mutates items.
        return new ArrayList<>(items);
    }

    /**
     * 获取排序类型
     */
    @Nullable
    public String getSortType() {
        // Null only when feed is null; otherwise StringUtils.firstNonEmpty picks between the
        // article's type and "normal".
        return feed == null ? null : StringUtils.firstNonEmpty(feed.type, "normal");
    }

    /**
     * 当依附到视图时调用
     */
    @Override
    public void attachTo(@NonNull RecyclerView view) {

    }

    /**
     * 加载评论
     */
    public void loadComments(@Nullable Consumer2<RefreshResult> callback) {
        // Cleared first, so only the deferral below can leave a load pending.
        pendingLoad = false;
        // Without an article, key or sort type nothing is loaded; a callback still gets a result
        // posted to the main thread so a refresh indicator can finish.
        if (feed == null || getFeedKey() == null || getSortType() == null) {
            if (callback != null) {
                ThreadUtils.postToMainThread(new ResultNotifier(0, callback));
            }

            return;
        }

        // While inactive, the load is remembered for onStart and the callback is answered at once
        // through the main thread.
        if (!active) {
            pendingLoad = true;
            if (callback != null) {
                ThreadUtils.postToMainThread(new ResultNotifier(0, callback));
            }
            return;
        }

        // Existing rows go first, so the loading placeholder becomes the only row.
        clearItems();
        String feedKey = getFeedKey();

        // A count of zero or less triggers a separate count request, handled by FeedCallbacks2.
        if (feed != null && feed.commentCount <= 0) {
            newsApi.loadCommentCount(feedKey, new FeedCallbacks2(this, 0));
        }

        // Shown until the hot-comments response or error arrives; both paths clear it through
        // clearItems.
        insertItem(0, new PlaceholderItem(PlaceholderItem.TYPE_LOADING));

        newsApi.loadHotComments(
                getFeedKey(),
                getSortType(),
                0,
                null,
                new FeedAdapter.ApiCallback<Object>() {
                    @Override
                    public void onSuccess(@NonNull Object response) {
                        // The response is cast unchecked to a reply page of CommentData.
                        HotRepliesResponse<CommentData> commentData = (HotRepliesResponse<CommentData>) response;
                        if (feed == null) {
                            // 如果文章消息已经移除，无需更新评论列表
                            return;
                        }
                        // Drops the loading placeholder before the new rows are built.
                        clearItems();
                        List<ListItem2> items = buildItems(CommentListController.this, commentData);
                        // With an empty page the list is empty, updateFooter inserts an empty row
                        // and returns -1, and no comment rows are added; with content it inserts
                        // the count row at 0 and the rows go in from index 1.
                        int index = updateFooter(items);
                        if (index != -1) {
                            // The local variable items shadows the field, hence the qualified
                            // reference to the controller's list.
                            CommentListController.this.items.addAll(index + 1, items);
                            listUpdater.notifyInserted(index + 1, DesugarCollections.unmodifiableList(items));
                        }

                        if (callback != null) {
                            // Success is reported in both cases; the second flag is false when the
                            // page held no comments.
                            callback.onResult(RefreshResult.of(true, !commentData.items.isEmpty()));
                        }
                    }

                    @Override
                    public void onError(@NonNull ApiResult errorInfo) {
                        // On failure the list is left with no rows at all, not even an empty row.
                        clearItems();
                        if (callback != null) {
                            callback.onResult(RefreshResult.FAILURE);
                        }
                    }

                    @Override
                    public boolean isCancelled() {
                        return false;
                    }

                    @Override
                    public void onStart() {
                    }
                }
        );
    }

    /**
     * 打开评论编辑器
     */
    public void openCommentEditor(@NonNull ClickableItemViewHolder itemView, @Nullable CommentItem pendingComment) {
        // The editor opens only for a loaded article whose toolbar exposes an edit layout.
        if (feed == null) {
            return;
        }

        FeedNewsCommentToolBar commentToolBar = toolBar;
        EditCommentLayout editCommentLayout = commentToolBar != null ? commentToolBar.getEditCommentLayout() : null;
        if (editCommentLayout == null) {
            return;
        }

        // A reply target is set only when the request came from a CommentViewHolder2; otherwise
        // the editor opens for a new top-level comment.
        if (pendingComment != null && itemView instanceof CommentViewHolder2) {
            editCommentLayout.setReplyComment(pendingComment);
        }

        FeedNewsCommentToolBar currentToolBar = toolBar;
        if (currentToolBar != null) {
            currentToolBar.setEditMode(true);
        }

        editCommentLayout.setVisibility(View.VISIBLE);
        editCommentLayout.showCommentPost();
    }

    /**
     * 显示评论选项菜单
     */
    public void showCommentOptions(@NonNull final ListItem2 item) {
        // The article, sort type and key are all required, since they are passed to
        // CommentRepliesFragment.
        if (feed == null || getSortType() == null || getFeedKey() == null) {
            return;
        }

        int index = items.indexOf(item);
        CommentData commentData;
        final CommentItem anchor;

        // A comment row is its own anchor; for any other row the nearest comment above it is used.
        if (item.getType() == CommentItem.TYPE_COMMENT) {
            anchor = (CommentItem) item;
            commentData = anchor.data;
        } else {
            if (index == -1) {
                return;
            }

            int commentIndex = index;
            CommentItem commentItem = null;
            commentData = null;

            // Walks back toward index 1 and stops at the first comment row; with none found,
            // commentData stays null and the method returns.
            while (commentIndex > 0) {
                ListItem2 indexedItem = items.get(commentIndex);
                AdFlags type = indexedItem.getType();
                if (type == CommentItem.TYPE_COMMENT) {
                    commentItem = (CommentItem) indexedItem;
                    commentData = commentItem.data;
                    break;
                }

                commentIndex--;
            }

            anchor = commentItem;
        }

        if (commentData == null) {
            return;
        }

        CommentRepliesFragment.CommentRepliesListener repliesListener = new CommentRepliesFragment.CommentRepliesListener() {
            @Override
            public void onReplyAdded(@NonNull CommentData repliedComment) {
                // The anchor is searched again on each callback, because the list may have changed
                // since the fragment opened.
                int anchorIndex = items.indexOf(anchor);
                if (anchorIndex == -1) {
                    return;
                }

                // Finds the more-replies row at three positions after the anchor and raises its
                // count by one.
                if (anchorIndex + MIN_REPLY_ITEM_COUNT < items.size()
                        && items.get(anchorIndex + MIN_REPLY_ITEM_COUNT).getType() == PlaceholderItem.TYPE_MORE_REPLIES) {
                    PlaceholderItem placeholder = (PlaceholderItem) items.get(anchorIndex + MIN_REPLY_ITEM_COUNT);
                    placeholder.count = placeholder.count + 1;

                    refreshItem(items.get(anchorIndex + MIN_REPLY_ITEM_COUNT));
                }

                if (anchorIndex < items.size()) {
                    // The new reply gets a row only if it is first or second among the anchor's
                    // replies, and it goes at anchor + 1 + that index, matching the inline reply
                    // rows.
                    CommentData anchorCommentData = (CommentData) items.get(anchorIndex).createPayload();
                    int replyIndex = anchorCommentData.replies.indexOf(repliedComment);
                    if (replyIndex == 0 || replyIndex == 1) {
                        insertItem(anchorIndex + 1 + replyIndex, new CommentItem(repliedComment, true));
                    }
                }

                if (feed != null) {
                    // The article total is raised and the count row refreshed for each added
                    // reply.
                    feed.commentCount++;
                    updateFooter(null);
                }
            }

            @Override
            public void onCommentsChanged() {
                // Re-renders the anchor row so it shows its updated reply data.
                refreshItem(anchor);
            }

            @Override
            public void onReplyDeleted(@NonNull String replyId) {
                int itemIndex = items.indexOf(anchor);
                if (itemIndex == -1) {
                    return;
                }

                // The more-replies count is lowered but never goes below zero.
                if (itemIndex + MIN_REPLY_ITEM_COUNT < items.size()
                        && items.get(itemIndex + MIN_REPLY_ITEM_COUNT).getType() == PlaceholderItem.TYPE_MORE_REPLIES) {
                    PlaceholderItem placeholder = (PlaceholderItem) items.get(itemIndex + MIN_REPLY_ITEM_COUNT);
                    if (placeholder.count > 0) {
                        placeholder.count = placeholder.count - 1;
                    }

                    refreshItem(items.get(itemIndex + MIN_REPLY_ITEM_COUNT));
                }

                // Scans only the run of reply rows directly under the anchor and removes the first
                // one with the deleted id.
                for (int i = itemIndex + 1; i < items.size(); i++) {
                    ListItem2 currentItem = items.get(i);
                    if (currentItem.getType() != CommentItem.TYPE_REPLY) {
                        break;
                    }

                    CommentData data = (CommentData) currentItem.createPayload();
                    if (data.id.equals(replyId)) {
                        removeItem(CommentListController.this, currentItem);
                        break;
                    }
                }

                if (feed != null) {
                    // The count row drops by exactly one for each deleted reply.
                    feed.removeComments(1);
                    updateFooter(null);
                }
            }

            @Override
            public void onCommentDeleted(@NonNull String replyId) {
                int indexOf = items.indexOf(anchor);
                if (indexOf == -1) {
                    return;
                }

                // Looks through the anchor's reply rows and re-renders the one with a matching id;
                // it stops at the first row that is not a reply.
                for (int i = indexOf + 1; i < items.size(); i++) {
                    ListItem2 currentItem = items.get(i);
                    if (currentItem.getType() != CommentItem.TYPE_REPLY
                    ) {
                        return;
                    }

                    CommentData dataItem = (CommentData) currentItem.createPayload();
                    if (dataItem.id.equals(replyId)) {
                        refreshItem(currentItem);
                        return;
                    }
                }
            }
        };

        // Publisher id stays null when the article has no publisher info.
        String sortType = getSortType();
        String feedKey = getFeedKey();
        String publisherId = null;

        if (feed != null) {
            PublisherInfo publisherInfo = feed.publisher;
            if (publisherInfo != null) {
                publisherId = publisherInfo.id;
            }
        }

        // The fragment is not added to the back stack here; it is shown through DeepLinkHandler.
        CommentRepliesFragment actions = new CommentRepliesFragment(
                commentData,
                sortType,
                feedKey,
                false,
                repliesListener,
                feed,
                publisherId
        );

        DeepLinkHandler.showFragment(com.opera.android.BaseFragment.FragmentTransaction.create(actions, false));
    }

    /**
     * 删除评论项
     */
    public static void removeItem(@NonNull CommentListController controller, ListItem2 itemToRemove) {
        // Removes the row and notifies at its old index; a row not in the list is ignored.
        List<ListItem2> items = controller.items;
        int indexOf = items.indexOf(itemToRemove);
        if (indexOf != -1) {
            items.remove(itemToRemove);
            controller.listUpdater.notifyRemoved(indexOf, 1);
        }
    }

    /**
     * 移除评论（主评论连同其回复），返回移除的评论数
     */
    public int collapseReplies(@NonNull CommentItem firstCommentItem) {
        // Rows missing from the list remove nothing and count as zero.
        final int itemIndex = this.items.indexOf(firstCommentItem);
        if (itemIndex < 0) return 0;
        final List<ListItem2> itemsToRemove = new ArrayList<>();
        itemsToRemove.add(firstCommentItem);
        int removedCount = 1;
        // A top-level comment takes with it all following reply and more-replies rows, and it
        // counts as 1 plus its replyCount; for example, replyCount 7 returns 8 even if only two
        // reply rows were shown.
        if (firstCommentItem.getType() == CommentItem.TYPE_COMMENT) {
            for (int i = itemIndex + 1; i < this.items.size()
                    && (this.items.get(i).getType() == CommentItem.TYPE_REPLY
                    || this.items.get(i).getType() == PlaceholderItem.TYPE_MORE_REPLIES); i++) {
                itemsToRemove.add(this.items.get(i));
            }
            removedCount += firstCommentItem.data.replyCount;
        } else {
            // For a reply row, the nearest parent comment above it loses that reply from its data,
            // has its replyCount lowered, and is re-rendered; only the reply row itself is
            // removed, and it counts as 1.
            for (int i = itemIndex - 1; i > 0; i--) {
                if (items.get(i).getType() == CommentItem.TYPE_COMMENT) {
                    final CommentData data = (CommentData) items.get(i).createPayload();
                    final Iterator<CommentData> iterator = data.replies.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().id.equals(firstCommentItem.data.id)) {
                            iterator.remove();
                            data.replyCount--;
                        }
                    }
                    refreshItem(items.get(i));
                    break;
                }
            }
            // The next more-replies row before the following comment has its count lowered,
            // floored at zero.
            for (int i = itemIndex + 1; i < this.items.size(); i++) {
                if (this.items.get(i).getType() == PlaceholderItem.TYPE_MORE_REPLIES) {
                    final PlaceholderItem item = (PlaceholderItem) this.items.get(i);
                    item.count = item.count > 0 ? item.count - 1 : item.count;
                    refreshItem(item);
                    break;
                }
                if (this.items.get(i).getType() == CommentItem.TYPE_COMMENT) {
                    break;
                }
            }
        }
        items.removeAll(itemsToRemove);
        // Removal is reported as one contiguous range starting at itemIndex; for a top-level
        // comment the collected rows are contiguous by construction.
        listUpdater.notifyRemoved(itemIndex, itemsToRemove.size());
        updateFooter(null);
        return removedCount;
    }

    /**
     * 检查指定类型的列表项索引
     */
    public int indexOfViewType(AdFlags type) {
        // Returns the position of the first row with the given type, or NO_POSITION (-1) when none
        // matches.
        for (ListItem2 viewType : items) {
            if (viewType.getType() == type) {
                return items.indexOf(viewType);
            }
        }

        return RecyclerView.NO_POSITION;
    }

    /**
     * 构建列表项（包括子回复）
     */
    public static ArrayList<ListItem2> buildItems(CommentListController controller, HotRepliesResponse<CommentData> response) {
        ArrayList<ListItem2> resultItems = new ArrayList<>();

        // Each comment becomes a comment row followed by one reply row for every reply it carries.
        for (CommentData comment : response.items) {
            CommentItem dataItem = new CommentItem(comment, false);
            resultItems.add(dataItem);
            CommentData data = dataItem.data;
            ArrayList<ListItem2> replyRows = new ArrayList<ListItem2>(data.replies.size() + 1);

            for (CommentData replyData : data.replies) {
                replyRows.add(new CommentItem(replyData, true));
            }

            // Worked example: replyCount 5 is above 2, so a more-replies row with count 5 is
            // added; with replyCount 2 no such row is added.
            if (data.replyCount > MIN_REPLY_ITEM_COUNT - 1) {
                replyRows.add(new PlaceholderItem(PlaceholderItem.TYPE_MORE_REPLIES, data.replyCount));
            }

            resultItems.addAll(replyRows);
        }

        // The load-more row carries the id after which the next page starts.
        String footerHint = response.hasMore() ? response.loadMore.nextId : null;
        // The load-more row is added only when the page reports more results and the next id is
        // non-empty.
        if (!TextUtils.isEmpty(footerHint)) {
            resultItems.add(new PlaceholderItem(PlaceholderItem.TYPE_LOAD_MORE, footerHint));
        }

        return resultItems;
    }

    /**
     * 发送评论
     */
    public void sendComment(
            @NonNull CommentItem item,
            @Nullable CommentItem commentItem,
            @Nullable CommentData.Origin origin,
            @Nullable MediaInfo mediaInfo,
            @Nullable String textContent,
            @NonNull ReplySendCallback callback) {
        // Nothing is posted while inactive or without an article, key and sort type; the row added
        // by the caller stays in the list in that case.
        if (active && feed != null && getFeedKey() != null && getSortType() != null) {
            String feedKey = getFeedKey();
            String postId = null;
            if (feed != null) {
                postId = feed.newsId;
            }
            
            String sortType = getSortType();
            String originChannel = null;
            // Each origin field (thread id, parent id, reply-to user id) is null when there is no
            // origin.
            if (origin != null) {
                originChannel = origin.threadId;
            }

            String originLabel = null;
            if (origin != null) {
                originLabel = origin.parentId;
            }

            String originMediaUrl = null;
            if (origin != null) {
                originMediaUrl = origin.replyTo.userId;
            }
            
            // The result is handled by DownloadCallback2, which gets the optimistic row, the
            // parent row and the caller's callback.
            newsApi.postComment(
                    feedKey,
                    postId,
                    sortType,
                    mediaInfo,
                    textContent,
                    originChannel,
                    originLabel,
                    originMediaUrl,
                    0,
                    new DownloadCallback2(this, commentItem, item, callback)
            );
        }
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // Closes the popup first, then detaches this controller's listeners from the edit layout
        // so it no longer receives focus or send events.
        dismissPopup();
        if (toolBar != null) {
            EditCommentLayout commentLayout = toolBar.getEditCommentLayout();
            commentLayout.commentListeners.remove(this);
            commentLayout.articleListeners.remove(editListener);
            toolBar = null;
        }

        callbacks.clear();
        // Only the cached configuration is dropped; rows and the article reference are kept.
        viewConfiguration = null;
    }

    /**
     * 清除所有列表项
     */
    public void clearItems() {
        // Emptiness is checked first so no removal of zero rows is reported.
        if (items.isEmpty()) {
            return;
        }

        // The size must be read before clear, since it is the length reported to listeners.
        int removeCount = items.size();
        items.clear();
        listUpdater.notifyRemoved(0, removeCount);
    }

    /**
     * 获取文章标识符
     */
    @Nullable
    public String getFeedKey() {
        // Null whenever feed is null; otherwise the article id from the feed info.
        return feed == null ? null : feed.feedInfo.articleId;
    }

    /**
     * 更新评论计数项，返回其位置；列表为空时返回 -1
     */
    public int updateFooter(@Nullable List<ListItem2> children) {
        AdFlags footerType = PlaceholderItem.TYPE_FOOTER;
        // A fresh count row is built on each call from the current article total, 0 with no
        // article.
        PlaceholderItem footerItem = new PlaceholderItem(
                footerType,
                feed == null ? 0 : feed.commentCount
        );

        footerItem.headerTag = headerTag;
        AdFlags emptyType = PlaceholderItem.TYPE_EMPTY;
        PlaceholderItem emptyItem = new PlaceholderItem(emptyType);

        // Empty list: with children, insert the count row at 0 and return 0 so callers add after
        // it; otherwise insert an empty row and return -1.
        if (items.isEmpty()) {
            if (children != null && !children.isEmpty()) {
                insertItem(0, footerItem);
                return 0;
            }

            insertItem(0, emptyItem);
            return -1;
        }

        // A single count row becomes an empty row when there are no children; a single empty row
        // stays as it is and returns -1.
        if (items.size() == 1) {
            boolean isFooter = items.get(0).getType() == footerType;
            if (isFooter) {
                if (children != null && !children.isEmpty()) {
                    replaceItem(0, footerItem);
                    return 0;
                }

                replaceItem(0, emptyItem);
                return -1;
            }

            boolean isEmpty = items.get(0).getType() == emptyType;
            if (isEmpty) {
                if (children != null && !children.isEmpty()) {
                    replaceItem(0, footerItem);
                    return 0;
                }

                return -1;
            }
        }

        // With several rows, the existing count row, or else an empty row, is replaced in place;
        // if neither exists the count row is inserted at 0.
        int footerIndex = indexOfViewType(footerType);
        if (footerIndex != -1) {
            replaceItem(footerIndex, footerItem);
            return footerIndex;
        } else {
            int emptyIndex = indexOfViewType(emptyType);
            if (emptyIndex != -1) {
                replaceItem(emptyIndex, footerItem);
                return emptyIndex;
            } else {
                insertItem(0, footerItem);
                return 0;
            }
        }
    }

    /**
     * 插入新的列表项
     */
    public void insertItem(int index, @NonNull ListItem2 newItem) {
        // Listeners are told about exactly one inserted row at the same index.
        items.add(index, newItem);
        listUpdater.notifyInserted(index, Collections.singletonList(newItem));
    }

    /**
     * 替换列表项
     */
    public void replaceItem(
            int index,
            @NonNull PlaceholderItem newItem) {
        // Replaces in place and reports one changed row at that index, with no change payload.
        items.set(index, newItem);
        List changedItems = Collections.singletonList(newItem);
        listUpdater.notifyChanged(index, changedItems, null);
    }

    /**
     * 添加新评论项
     */
    @NonNull
    public CommentItem addComment(
            @NonNull CommentData commentData,
            @Nullable CommentItem parentComment) {
        CommentItem newComment;

        // The total is raised before updateFooter runs, so the count row shows the new number.
        if (feed != null) {
            feed.commentCount++;
        }

        if (parentComment != null) {
            int commentIndex = items.indexOf(parentComment);
            // A reply to a comment raises that comment's replyCount; a reply to a reply raises the
            // nearest comment above it, scanning down to index 1.
            if (parentComment.getType() == CommentItem.TYPE_COMMENT) {
                parentComment.data.replyCount++;
            } else {
                for (int i = commentIndex - 1; i > 0; i--) {
                    if (items.get(i).getType() == CommentItem.TYPE_COMMENT) {
                        CommentData parentData = (CommentData) items.get(i).createPayload();
                        parentData.replyCount++;
                        break;
                    }
                }
            }

            int insertIndex = commentIndex + 1;
            int i = insertIndex;
            // Between the parent and the next comment, the first more-replies row gets its count
            // raised.
            while (i < items.size()) {
                if (items.get(i).getType() == CommentItem.TYPE_COMMENT) {
                    break;
                } else {
                    if (items.get(i).getType() == PlaceholderItem.TYPE_MORE_REPLIES) {
                        PlaceholderItem insertedItem = (PlaceholderItem) items.get(i);
                        insertedItem.count += 1;
                        refreshItem(items.get(i));
                        break;
                    }
                }

                ++i;
            }

            // The reply row goes directly after the row being replied to; if that row is not in
            // the list, commentIndex is -1 and it goes in at 0.
            newComment = new CommentItem(commentData, true);
            updateFooter(Collections.singletonList(newComment));
            insertItem(insertIndex, newComment);
        } else {
            // A top-level comment goes directly under the count row; the singleton list makes
            // updateFooter treat the list as non-empty.
            newComment = new CommentItem(commentData, false);
            int footerIndex = updateFooter(Collections.singletonList(newComment));
            if (footerIndex != -1) {
                insertItem(footerIndex + 1, newComment);
            }
        }

        return newComment;
    }

    /**
     * 关闭弹出菜单
     */
    public void dismissPopup() {
        // The button listeners are cleared before the reference is dropped, so the popup no longer
        // calls back into this controller.
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu.findViewById(ViewIds.report).setOnClickListener(null);
            popupMenu.findViewById(ViewIds.delete).setOnClickListener(null);
            popupMenu.findViewById(ViewIds.copy).setOnClickListener(null);
            popupMenu = null;
        }
    }

    /** The comment editor gained or lost focus: an open comment popup gives way to it. */
    @Override
    public void onFocusStateChanged() {
        dismissPopup();
    }

    /**
     * 提交评论
     */
    @Override
    public void onSendComment(
            @Nullable CommentItem commentItem,       // 可能为null的父评论项
            @Nullable CommentData.Origin origin,    // 可能为null的原始数据
            @Nullable String textContent,           // 可能为null的文本内容
            @Nullable MediaInfo mediaInfo,          // 可能为null的媒体信息
            boolean isInitialized) {

        // Nothing happens while inactive, not even a flag change on the target row.
        if (!active) {
            return;
        }
        
        // 创建发送回调
        ReplySendCallback uploadCallback = 
            new ReplySendCallback(this, isInitialized);
        
        // 检查用户是否登录
        if (active && newsApi.isLoggedIn() || newsApi.isTourist()) {
            // 防止重复提交（检查标志位 32）
            if (commentItem == null || !commentItem.hasFlag(32)) {
                // 设置标志位（如果非空）
                if (commentItem != null) {
                    // 0x20 is the same bit hasFlag(32) tests above, so a second send on this row
                    // is ignored while the bit stays set.
                    commentItem.flags = commentItem.flags | 0x20;
                }
                
                // 检查评论内容是否有效
                if (textContent != null && getFeedKey() != null) {
                    // 回复时取被回复评论的作者名
                    String authorName = "";
                    // The author name is filled in only when replying to a reply row; otherwise it
                    // stays empty.
                    if (commentItem != null && commentItem.getType() == CommentItem.TYPE_REPLY) {
                        authorName = commentItem.data.user != null ? commentItem.data.user.name : "";
                    }
                    
                    // 检查当前用户是否为发布者
                    boolean isCurrentUser = newsApi.isLoggedIn() && newsApi.account != null
                            && feed != null && feed.publisher != null
                            && newsApi.account.userId.equals(feed.publisher.id);
                    
                    getFeedKey();

                    // 创建评论数据对象
                    CommentData commentData = CommentData.create(
                            textContent,
                            mediaInfo,
                            origin,
                            0,
                            authorName,
                            isCurrentUser
                    );
                    
                    // 如果评论创建成功
                    if (commentData != null) {
                        // Nothing is added or sent when CommentData.create yields null.
                        commentData.sortType = getSortType();
                        
                        // 处理带图片的评论
                        boolean hasLocalImage = mediaInfo != null && 
                                "image_local".equals(mediaInfo.type);
                        
                        // A local image has to be uploaded before the comment is posted, so
                        // ImageUploadCallback carries everything it needs to post afterwards.
                        if (hasLocalImage) {
                            // 检查图片路径有效性
                            if (TextUtils.isEmpty(mediaInfo.url)) {
                                // 图片路径无效，清除标志位
                                if (commentItem != null) {
                                    // With an empty image path nothing is added or sent, and the
                                    // target row's bit is cleared so it can be sent again.
                                    commentItem.clearFlag(32);
                                }
                            } else {
                                // 创建带图片的评论项
                                CommentItem pendingComment = addComment(commentData, commentItem);
                                
                                newsApi.uploadFile(
                                        mediaInfo.url,
                                        new ImageUploadCallback(this, mediaInfo, pendingComment, commentItem, origin, textContent, uploadCallback)
                                );
                            }
                        } else {
                            // 发送不带图片的评论
                            CommentItem addedItem = addComment(commentData, commentItem);
                            // The row is added first and then posted with that row, so the
                            // callback can update it when the response arrives.
                            sendComment(addedItem, commentItem, origin, mediaInfo, textContent, uploadCallback);
                        }
                    }
                }
            }
        }
    }

    
    /**
     * 刷新评论列表项
     */
    public void refreshItem(@NonNull ListItem2 itemToRefresh) {
        // Rows no longer in the list are ignored, so late callbacks cannot report a stale index.
        int index = items.indexOf(itemToRefresh);
        if (index != -1) {
            List refreshedItems = Collections.singletonList(itemToRefresh);
            listUpdater.notifyChanged(index, refreshedItems, null);
        }
    }

    /**
     * 报告评论
     */
    public void reportComment(
            @NonNull View sourceView,        // 源视图（用于显示弹窗）
            @NonNull CommentData commentData) { // 要举报的评论数据

        // 检查文章是否已销毁
        if (feed == null) {
            return;
        }
        
        // 获取必要参数
        String feedKey = getFeedKey();
        String sortType = getSortType();
        // The report sheet is shown only when both key and sort type exist; ReportReasonCallback
        // receives the chosen reason along with the reasons list and the comment.
        if (feedKey != null && sortType != null) {
            // 获取举报理由列表
            List<CommentReportHelper.ReportReason> reportReasons =
                    CommentReportHelper.getReportReasons();
            
            // 构建举报理由项列表
            ArrayList items =
                    CommentReportHelper.buildReasonItems(
                            StringResources.comments_report_edit_hint,
                            reportReasons);
            
            // 显示举报弹窗
            SheetHost.from(sourceView.getContext()).show(
                    DynamicInAppropriatePopup.createPopup(
                            items,
                            new ReportReasonCallback(this, sourceView, reportReasons, commentData),
                            StringResources.comments_report_abuse
                    )
            );
        }
    }

    /**
     * 删除评论
     */
    public void deleteComment(@NonNull CommentItem commentItem) {
        if (active && feed != null && getFeedKey() != null && getSortType() != null) {
            // The rows are removed locally first, and the returned count (1 plus replyCount for a
            // top-level comment) also lowers the article total.
            int removedCount = collapseReplies(commentItem);
            feed.removeComments(removedCount);
            updateFooter(null);
            CommentData data = commentItem.data;
            // The server is asked to delete only comments that are not local and whose author is
            // the current user; other deletions stay local.
            if (!data.isLocal()) {
                UserInfo author = data.user;
                if (author != null && newsApi.isCurrentUser(author.userId)) {
                    String feedKey = getFeedKey();
                    String sortType = getSortType();
                    String commentId = data.id;
                    String authorId = data.user.userId;
                    newsApi.deleteComment(feedKey, removedCount, sortType, commentId, authorId);
                }
            }
        }
    }

    /**
     * 点赞或取消点赞评论
     */
    public void likeComment(@NonNull ClickableItemViewHolder viewHolder, @NonNull CommentItem commentItem, boolean liked) {
        if (active && feed != null && getFeedKey() != null && getSortType() != null) {
            // The row is re-rendered on both success and error, so it reflects whatever like state
            // the comment data now holds.
            BaseListener.likeComment(viewHolder.itemView.getContext(), null, getSortType(), "comment", liked,
                    commentItem.data, getFeedKey(), null, new FeedAdapter.ApiCallback<Boolean>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onError(@NonNull ApiResult errorInfo) {
                            refreshItem(commentItem);
                        }

                        @Override
                        public boolean isCancelled() {
                            return false;
                        }

                        @Override
                        public void onSuccess(@NonNull Boolean response) {
                            refreshItem(commentItem);
                        }
                    });
        }
    }

    /**
     * 评论事件订阅者（监听评论相关事件）
     */
    public final class EventSubscriber {

        /**
         * 处理数据刷新事件
         */
        @Subscribe
        public void onDataRefresh(LoginStateEvent event) {
            // A login change re-renders every row from index 0, for example so ownership-dependent
            // content can update.
            if (!items.isEmpty()) {
                // 通知所有列表项刷新
                List unmodifiableItems =
                        DesugarCollections.unmodifiableList(items);
                listUpdater.notifyChanged(0, unmodifiableItems, null);
            }
        }

        /**
         * 处理帖子删除事件
         */
        @Subscribe
        public void onPostRemoved(UserBlockedEvent event) {
            // Only block events act; unblocking leaves the list unchanged.
            SocialUser config = event.user;
            
            // 未设置标志时忽略
            if (!config.blocked) {
                return;
            }

            // 创建当前项目的副本（避免并发修改）
            List<ListItem2> currentItems = new ArrayList<>(items);
            
            // 遍历所有项目
            for (ListItem2 item : currentItems) {
                // 仅处理评论项目
                if (item instanceof CommentItem) {
                    // Every comment or reply row by the blocked user is removed; a removed
                    // top-level comment also takes its reply rows, and the article total and count
                    // row are refreshed by collapseReplies.
                    CommentItem commentItem = (CommentItem) item;
                    // 检查评论作者
                    if (commentItem.data.user != null && config.id.equals(commentItem.data.user.userId)) {
                        // 移除该评论
                        collapseReplies(commentItem);
                    }
                }
            }
        }
    }

}
