/*
 * Lists a user's notification messages and routes taps on them. Its nested NotificationsDataSource
 * loads pages through feedHost.loadMessages, or gives a single login row when signed out.
 * createItem maps each record kind to a row type that registerItemTypes binds to a view factory.
 * onItemAction dispatches on the action string: it logs in, follows users, opens articles,
 * profiles and detail pages, handles deep links, and shows a tip dialog instead when a feature
 * flag is off. The scroll listener and the feed-host user listener are added in onCreateView and
 * removed in onDestroyView.
 */
package unnamed;

import com.opera.android.App;
import com.opera.android.BaseFragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.news.newsfeed.FeedConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class NotificationsFragment extends FeedItemHolder {
    /**
     * Created on the first getItemList call and reused after that.
     */
    @Nullable
    public NotificationsDataSource dataSource;

    @NonNull
    public final String feedTag;
    @NonNull
    public final String feedName;

    @NonNull
    public final UnreadScrollListener scrollListener = new UnreadScrollListener();
    @NonNull
    private final FeedHost.UserListener feedObserver = new OnStateChangedListener(this);
    /**
     * One-shot request read by UnreadScrollListener, which clears it on the first scroll that
     * finds a target position.
     */
    public boolean pendingScroll;

    /**
     * Passed to the data source at creation; later changes here do not reach a source that already
     * exists.
     */
    public int feedIndex;

    /** The key of the tab this list sits in (MessagesTabsFragment's "messages"), kept in the filter state. */
    @NonNull
    public final String tabKey = "messages";
    /** The filter group (MessageFilterPopup's option) and the filter the messages are listed with; null for the opening filter. */
    public int groupId;
    @Nullable
    public FilterState filterState;

    /** A filter picked in the messages filter popup: its group, the tab it applies to and the filter's id (its type). */
    public static final class FilterState {
        public final int groupId;
        @NonNull
        public final String tabKey;
        @NonNull
        public final String type;

        public FilterState(int groupId, @NonNull String tabKey, @NonNull String type) {
            this.groupId = groupId;
            this.tabKey = tabKey;
            this.type = type;
        }
    }

    /** The rows of the earlier filter leave the list at once; the list then shows the new filter's messages as they load. */
    public final void refreshFilterViews() {
        clearFeedItems();
    }

    /** Loads the messages again with the picked filter: the list asks with its id where the opening filter went. */
    public final void reloadMessages(@Nullable ItemDataSource.ListResultListener listener) {
        // With no picked filter, the source keeps whatever feedTag it already has.
        if (filterState != null) {
            // Overwrites the source's tag, so this reload and later refresh or loadData calls all
            // ask with the filter type.
            getItemList().feedTag = filterState.type;
        }
        reloadFeed(listener);
    }

    @NonNull
    @Override
    public final NotificationsDataSource getItemList() {
        // Built from the constructor values the first time it is needed; only feedTag is rewritten
        // on it afterwards.
        if (dataSource == null) {
            dataSource = new NotificationsDataSource(feedIndex, feedTag, feedName);
        }
        return dataSource;
    }

    public NotificationsFragment(int _feedIndex, @NonNull String feedTag, @NonNull String feedName) {
        feedIndex = _feedIndex;
        this.feedTag = feedTag;
        this.feedName = feedName;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Puts the fragment's own tag back on the source, dropping any filter type written
        // earlier.
        getItemList().feedTag = feedTag;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The base view may lack a RecyclerView, in which case no scroll listener is attached.
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }

        // Paired with the removal in onDestroyView, so the observer is registered only while a
        // view exists.
        App.appState().getNewsFeedBackend().feedHost.addUserListener(feedObserver);
        return root;
    }

    @Override
    public final void onDestroyView() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }

        App.appState().getNewsFeedBackend().feedHost.removeUserListener(feedObserver);
        super.onDestroyView();
    }

    @Override
    public final void onItemAction(@NonNull ActionTarget<ListItem2<?>> target, @NonNull View itemView, @NonNull ListItem2<?> item, @NonNull String action) {
        // The base handling runs first; the branches below add the handling specific to
        // notifications.
        super.onItemAction(target, itemView, item, action);

        if ("login".equals(action)) {
            // Login and most other branches act only while a host context is present.
            if (getHostContext() != null) {
                App.appState().getNewsFeedBackend().feedHost.login(null, getHostContext(), "message");
            }
        } else if ("jump_article".equals(action)) {
            if (item.type == AdFlags.NOTIFICATION_ARTICLE) {
                NotificationRecord<?> info = (NotificationRecord<?>) item.data;
                if (info.item != null) {
                    App.appState().getNewsFeedBackend().feedHost.openFeedItem(info, (NewsItem)info.item);
                }
            } else if (item.type == AdFlags.NOTIFICATION_COMMENT) {
                NotificationRecord<?> info = (NotificationRecord<?>) item.data;
                // A comment entry opens the article it belongs to, so both the comment and its
                // newsItem must be present.
                if (info.item != null && ((NotificationComment)info.item).newsItem != null) {
                    App.appState().getNewsFeedBackend().feedHost.openFeedItem(info, ((NotificationComment)info.item).newsItem);
                }
            }
        } else if ("jump_social_user".equals(action)) {
            NotificationRecord<?> notice = (NotificationRecord<?>) item.data;
            // The user an entry is about: the item of a User entry, or the author of a Comment entry.
            UserInfo userInfo = notice.item instanceof UserInfo ? (UserInfo) notice.item
                    : notice.item instanceof NotificationComment ? ((NotificationComment) notice.item).user : null;
            if (userInfo != null)
                openFragment(BaseFragment.FragmentTransaction.create(new UserProfileFragment(userInfo, 1), true));
        } else if ("holder".equals(action)) {

            //if its' text selection use copy action.
            if (itemView instanceof TextView) {
                // TextView reports -1 for both ends when nothing is selected, so values at 0 or
                // above mean selected text, and the tap is left to the copy action.
                if (((TextView) itemView).getSelectionStart() >= 0 && ((TextView) itemView).getSelectionEnd() >= 0) {
                    return;
                }
            }
            // A user entry opens that user's profile.
            if (item.type == AdFlags.NOTIFICATION_USER) {
                NotificationRecord<?> info = (NotificationRecord<?>) item.data;
                if (info.item != null) {
                    UserInfo userInfo = (UserInfo)info.item;
                    openFragment(BaseFragment.FragmentTransaction.create(new UserProfileFragment(userInfo, 1), true));
                }
            } else if (item.type == AdFlags.NOTIFICATION_ARTICLE) {
                NotificationRecord<?> info = (NotificationRecord<?>) item.data;
                if (info.item != null) {
                    App.appState().getNewsFeedBackend().feedHost.openFeedItem(info, (NewsItem)info.item);
                }

            } else if (item.type == AdFlags.NOTIFICATION_COMMENT) {
                NotificationRecord<?> info = (NotificationRecord<?>) item.data;
                Context context = getHostContext();
                Object pointItem = info.item;
                // The source checks below run only with a comment and a context; without them the
                // code still goes on to the factory.
                if (pointItem != null && context != null) {
                    final NewsItem commentDetail = ((NotificationComment) pointItem).newsItem;
                    // The article's source must be non-null, because equals is called on it.
                    if (commentDetail != null && commentDetail.sourceName.equals("clip")) {
                        // A clip article with the clip flag off shows the tip and opens nothing.
                        if (!FeedConfig.FeedConfigFlag.ENABLE_INSTA_CLIPS.isEnabled(FeedConfig.PREFS)) {
                            TipDialog.newInstance(context.getString(R.string.tip_title_no_enough_points),
                                    context.getString(R.string.tip_content_not_support_for_country), true).show(context);
                            return;
                        }
                    }
                    // The same check is made for squad articles against the squad flag.
                    if (commentDetail != null && commentDetail.sourceName.equals("squad")) {
                        if (!FeedConfig.FeedConfigFlag.ENABLE_SQUAD.isEnabled(FeedConfig.PREFS)) {
                            TipDialog.newInstance(context.getString(R.string.tip_title_no_enough_points),
                                    context.getString(R.string.tip_content_not_support_for_country), true).show(context);
                            return;
                        }
                    }
                }
                // The factory picks the page for the record; a null result opens nothing.
                BaseFragment fragment = NotificationFragmentFactory.create(info);
                if(fragment != null){
                    openFragment(BaseFragment.FragmentTransaction.create(fragment, false));
                }
            } else if (item.type == AdFlags.NOTIFICATION_NAVI) {
                NotificationRecord<?> info = (NotificationRecord<?>) item.data;
                if (info.item != null) {
                    // For a navigation entry the header's title holds the URL, which is opened as
                    // a deep link when it is not empty.
                    String url = ((TitledHeader)info.item).title;
                    if (!TextUtils.isEmpty(url) && getHostContext() != null) {
                        DeepLinkHandler.handleUri(Uri.parse(url));
                    }
                }
            } else if (item.type == AdFlags.NOTIFICATION_CLIP) {
                if (!FeedHost.isClipEnabled(App.appState().getNewsFeedBackend().feedHost.feedConfig)) {
                    Context context = getHostContext();
                    if (context != null) {
                        TipDialog.newInstance(getString(R.string.tip_title_no_enough_points),
                                getString(R.string.tip_content_not_support_for_country), true).show(context);
                        return;
                    }
                }
                NotificationRecord<?> info = (NotificationRecord<?>) item.data;
                ClipNotification postInfo = (ClipNotification) info.item;
                if (postInfo != null) {
                    // The clip's itemId and feedId, together with the record's sourceKey, build
                    // the detail page.
                    String postId = postInfo.itemId;
                    String title = postInfo.feedId;
                    ClipDetailFragment fragment = new ClipDetailFragment(postId, title, info.sourceKey);
                    openFragment(BaseFragment.FragmentTransaction.create(fragment, false));
                }
            } else if (item.type == AdFlags.NOTIFICATION_POST) {
                if (!FeedConfig.FeedConfigFlag.ENABLE_SQUAD.isEnabled(FeedConfig.PREFS)) {
                    Context context = getHostContext();
                    if (context != null) {
                        TipDialog.newInstance(getString(R.string.tip_title_no_enough_points),
                                getString(R.string.tip_content_not_support_for_country), true).show(context);
                        return;
                    }
                }
                NotificationRecord<?> info = (NotificationRecord<?>) item.data;
                ClipNotification postInfo = (ClipNotification)info.item;
                if (postInfo != null) {
                    String id = postInfo.itemId;
                    String title = postInfo.feedId;
                    SquadPostDetailFragment fragment = new SquadPostDetailFragment(id, title);
                    openFragment(BaseFragment.FragmentTransaction.create(fragment, false));
                }
            }
        } else if ("follow".equals(action)) {
            // Follow applies only to user entries; the current row count is passed along with the
            // row.
            if (item.type == AdFlags.NOTIFICATION_USER && getHostContext() != null) {
                NotificationRecord<?> info = (NotificationRecord<?>) item.data;
                if (info.item != null) {
                    UserInfo userInfo = (UserInfo)info.item;
                    BaseListener.follow(getHostContext(), item, "message_page",
                            this, userInfo, null, getFeedItemCount());
                }
            }
        } else if ("high_light".equals(action)) {
            // The link is read from the view tag under R.id.content; when no Uri was stored there,
            // nothing happens.
            Uri link = (Uri)itemView.getTag(R.id.content);
            if ( link != null && getHostContext() != null) {
                DeepLinkHandler.handleUri(link);
            }
        }
    }

    @Override
    public final void reloadFeed(@Nullable ItemDataSource.ListResultListener listener) {
        super.reloadFeed(new ItemDataSource.ListResultListener() {
            @Override
            public void onItemsLoaded(@NonNull List<ListItem2<?>> items) {
                // Results that arrive after the fragment is detached are ignored.
                if (!isAdded()) return;

                if (!TextUtils.isEmpty(feedTag)) {
                    int scrollPos = getItemList().scrollPosition;
                    // Only a nonzero stored scroll position schedules DelayedTask2 on the current
                    // thread's looper, 200 ms later.
                    if (scrollPos != 0) {
                        Handler uiHandler = new Handler(Looper.myLooper());
                        uiHandler.postDelayed(new DelayedTask2(NotificationsFragment.this, 7), 200L);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                ItemList items = getItemList();
                // Example: the user is now logged in, but the list still holds only the login row
                // from a signed-out load; that row is replaced at index 0 by an EMPTY row with a
                // fresh random id.
                if(App.appState().getNewsFeedBackend().feedHost.isLoggedIn() && items.items.size()==1){
                    ListItem2 FlagItem = (ListItem2) items.getItem(0);
                    if(FlagItem.type == AdFlags.LOGIN){
                        items.setItem(0, new ListItem2<ListItem2.Payload>(AdFlags.EMPTY, UUID.randomUUID().toString(), new ListItem2.Payload()));
                    }
                }
            }
        });
    }

    public final class UnreadScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public final void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            // The first matching scroll clears the flag, even when the target row then turns out
            // to be off screen.
            if (pendingScroll && getItemList().scrollPosition != 0 &&
                    recyclerView != null) {
                pendingScroll = false;
                LinearLayoutManager lm = (LinearLayoutManager)recyclerView.getLayoutManager();
                if (lm != null) {
                    // Scroll to the item at scrollPosition.
                    int pos = getItemList().scrollPosition - lm.findFirstVisibleItemPosition();
                    if (pos >= 0 && pos < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(pos).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                }
            }
        }
    }

    @Override
    public final void registerItemTypes(@NonNull FeedAdapter4<ListItem2<?>> adapter) {
        // Every type createItem can return, plus LOGIN, gets a factory here after the base
        // registrations.
        super.registerItemTypes(adapter);
        adapter.registerViewFactory(AdFlags.NOTIFICATION_USER, SocialUserViewHolder.FACTORY);
        adapter.registerViewFactory(AdFlags.NOTIFICATION_ARTICLE, SocialNotificationViewHolder2.EMPTY_FORMAT);
        adapter.registerViewFactory(AdFlags.NOTIFICATION_NAVI, NavNotificationViewHolder.FACTORY);
        adapter.registerViewFactory(AdFlags.NOTIFICATION_COMMENT, SocialCommentViewHolder.viewPool);
        adapter.registerViewFactory(AdFlags.NOTIFICATION_CLIP, SocialNotificationViewHolder.CLIP_FACTORY);
        adapter.registerViewFactory(AdFlags.NOTIFICATION_POST, SocialNotificationViewHolder.POST_FACTORY);
        adapter.registerViewFactory(AdFlags.LOGIN, LoginFlagHolder.DRAWABLE_FACTORY);
    }

    /**
     * Supplies the rows: the first page comes from refresh or loadData, and further pages come
     * from loadMore using the cursor in a LOAD_MORE row.
     */
    public static final class NotificationsDataSource extends BaseListener {

        /**
         * Read by the fragment after a load and by the scroll listener; 0 means there is no row to
         * scroll to.
         */
        public int scrollPosition;
        /**
         * Sent as the page size by refresh and loadData; loadMore sends 0 and a null tag, and
         * relies on the LoadMoreInfo cursor instead.
         */
        public int pageSize;
        @NonNull
        public final FeedHost socialManager = App.appState().getNewsFeedBackend().feedHost;

        public final int feedIndex;
        @NonNull
        public final String feedSource;
        @Nullable
        public String feedTag;

        public NotificationsDataSource(int inx, @NonNull String tag, @NonNull String source) {
            feedIndex = inx;
            feedTag = tag;
            pageSize = 5;
            feedSource = source;
        }

        @Override
        public final void refresh(@Nullable ContentListListener listener) {
            // Signed out, no request is made and the list gets a single LOGIN row with a random
            // id.
            if (socialManager.isLoggedIn()) {
                // refresh passes true in the same place where loadData passes false.
                socialManager.loadMessages(feedIndex, feedTag, pageSize, feedSource, null, true, new LoadItemsCallback(this, listener));
            } else {
                List<ListItem2<?>> items = new ArrayList<ListItem2<?>>();
                items.add(0, new ListItem2<ListItem2.Payload>(AdFlags.LOGIN, UUID.randomUUID().toString(), new ListItem2.Payload()));
                listener.onItemsLoaded(items);
            }
        }

        @Override
        public final void loadData(FeedLoadCallback callback) {
            if (socialManager.isLoggedIn()) {
                socialManager.loadMessages(feedIndex, feedTag, pageSize, feedSource, null, false, new LoadItemsCallback(this, callback));
            } else {
                List<ListItem2<?>> items = new ArrayList<ListItem2<?>>();
                items.add(0, new ListItem2<ListItem2.Payload>(AdFlags.LOGIN, UUID.randomUUID().toString(), new ListItem2.Payload()));
                if(callback != null)
                    callback.onItemsLoaded(items);
            }
        }

        @Override
        public final void loadMore(@NonNull final ListItem2<LoadMoreInfo> item, final ItemDataSource.ListResultListener listener) {
            // Only LOAD_MORE rows trigger a request; for any other row the listener is never
            // called.
            if(item.type == AdFlags.LOAD_MORE) {
                LoadMoreInfo info = item.data;
                final ItemDataSource.ListResultListener handler = listener;
                socialManager.loadMessages(feedIndex, null, 0, feedSource, info, false, new FeedAdapter.ApiCallback() {
                    @Override
                    public void onSuccess(@NonNull Object result) {
                        HotRepliesResponse response = (HotRepliesResponse) result;
                        List<ListItem2<?>> additionalItems = new ArrayList<>();
                        // Each entry becomes a row through createItem, and kinds it does not map
                        // are dropped.
                        for (Object entry : response.items) {
                            NotificationRecord<?> replyInfo = (NotificationRecord<?>) entry;
                            ListItem2<?> replyItem = createItem(NotificationsDataSource.this, replyInfo);
                            if (replyItem != null) {
                                additionalItems.add(replyItem);
                            }
                        }
                        // Add placeholder "Load More" item
                        LoadMoreInfo moreInfo = response.loadMore;
                        // A new LOAD_MORE row carrying the response's cursor is appended only when
                        // more pages remain, so the next loadMore call continues from there.
                        if (moreInfo.hasMore) {
                            additionalItems.add(new ListItem2<>(
                                    AdFlags.LOAD_MORE, UUID.randomUUID().toString(), moreInfo));
                        }
                        handler.onItemsLoaded(additionalItems);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(@NonNull ApiResult result) {
                        handler.onError(result.code, result.message);
                    }

                    @Override
                    public boolean isCancelled() {
                        // Never reports cancellation, so results are delivered to the listener
                        // whenever they arrive.
                        return false;
                    }
                });
            }
        }

        /**
         * Maps a record's kind to a row type and keeps the record's id as the row id. Example:
         * Kind.Clip gives NOTIFICATION_CLIP, which registerItemTypes binds to CLIP_FACTORY. Any
         * other kind gives null, and kind must not be null.
         */
        public static ListItem2<?> createItem(NotificationsDataSource self, NotificationRecord<?> notifyInfo){
            if(notifyInfo.kind.equals(NotificationRecord.Kind.News)) {
                return new ListItem2<NotificationRecord<?>>(AdFlags.NOTIFICATION_ARTICLE, notifyInfo.id, notifyInfo);
            } else if (notifyInfo.kind.equals(NotificationRecord.Kind.User)) {
                return new ListItem2<NotificationRecord<?>>(AdFlags.NOTIFICATION_USER, notifyInfo.id, notifyInfo);
            } else if (notifyInfo.kind.equals(NotificationRecord.Kind.Comment)) {
                return new ListItem2<NotificationRecord<?>>(AdFlags.NOTIFICATION_COMMENT, notifyInfo.id, notifyInfo);
            } else if (notifyInfo.kind.equals(NotificationRecord.Kind.Clip)) {
                return new ListItem2<NotificationRecord<?>>(AdFlags.NOTIFICATION_CLIP, notifyInfo.id, notifyInfo);
            } else if (notifyInfo.kind.equals(NotificationRecord.Kind.Squad)) {
                return new ListItem2<NotificationRecord<?>>(AdFlags.NOTIFICATION_POST, notifyInfo.id, notifyInfo);
            }
            return null;
        }

    }

}
