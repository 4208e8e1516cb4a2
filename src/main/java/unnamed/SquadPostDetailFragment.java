/*
 * Shows one community post at the top of a list, followed by its comments and, when enabled,
 * related posts, all fed by the inner PostDetailDataSource. The post either arrives already loaded
 * through the KeyedEntry constructor or is fetched by id in loadData. buildItemList then turns a
 * plain post type into a detail type and appends a load-more row, and registerItemTypes picks old
 * or new view factories by isNewLayout. Scroll events update isUserInfoScrolledAway, which
 * together with isExpandedHeaderShown decides whether the top header and actions show. Item clicks
 * are routed by action string in onItemAction, and a follow-event subscriber lives from onCreate
 * to onDetach.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.opera.android.EventDispatcher2;
import com.opera.android.OptionsMenu;
import com.opera.android.browser.Browser;
import com.opera.android.browser.BrowserNavigation;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.social.widget.FeedRecyclerView;
import com.opera.android.news.social.widget.SocialUserAvatarView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class SquadPostDetailFragment
        extends AbstractClipDetailFragment<FeedItem3<?>>
        implements OptionsMenu.Listener {

    /**
     * Written only by updateScrollState: true while the first visible row is neither the post nor
     * a comment-related row, which hides the actions and the top header.
     */
    public boolean isUserInfoScrolledAway;
    /**
     * Read by updateScrollState, which shows the top header only when this is true and the user
     * info is not scrolled away; nothing in this class writes it.
     */
    public boolean isExpandedHeaderShown;
    /**
     * Created and added to the app bar in onViewCreated and removed in onDestroyView; it stays
     * null if the view was set up without a host context.
     */
    @Nullable
    public AppBarOffsetListener offsetListener;
    public AppBarLayout appBarLayout;
    public SocialUserAvatarView topAvatarView;
    /**
     * Toggled with the top header by setHeaderVisibility for ordinary posts, and always hidden for
     * polls.
     */
    public View actionbarMenuContainer2;
    public View pollTitleView;
    public View userInfoContainer;
    public TextView topUserNameView;
    public SocialUserAvatarView userAvatarView;
    public ViewGroup userInfoView;
    public TextView userNameView;
    public TextView publishTimeView;
    public StylingTextView followButton;
    /**
     * Registered with EventDispatcher2 in onCreate only while null, then unregistered and cleared
     * in onDetach, so at most one instance is registered per attach.
     */
    @Nullable
    public PostUpdateSubscriber postUpdateSubscriber;
    /**
     * Refreshed after the follow button is restyled; it is never assigned in this class, so the
     * refresh runs only if something else sets it.
     */
    @Nullable
    public MediaController mediaController;
    /**
     * One-shot request from the KeyedEntry constructor; onViewCreated opens the comment input once
     * and then clears it.
     */
    public boolean pendingInitialLoad;
    /**
     * Consumed by the first onLoaded callback, which scrolls to the first comment-related row and
     * clears the flag so later loads keep the user's position.
     */
    public boolean shouldRestoreScroll;
    /**
     * Allows related tag posts to be paged in after the comments, and makes buildItemList add a
     * load-more row even in the old layout.
     */
    public final boolean canLoadMore;
    /**
     * Chooses the new-layout detail factories and the comments-first paging in loadMore; when
     * false, updateScrollState always treats the user info as scrolled away.
     */
    public final boolean isNewLayout;

    /**
     * Builds the page around a post that is already loaded: the id and request id come from the
     * entry's data, and keeping the entry lets loadData bind it directly instead of fetching.
     */
    public SquadPostDetailFragment(@NonNull KeyedEntry<FeedItem3<?>> feedItem, boolean shouldRestoreScroll,
                                   boolean canLoadMore, boolean isNewLayout, boolean pendingInitialLoad) {
        this(feedItem.data.id, feedItem.data.requestId, shouldRestoreScroll, canLoadMore, isNewLayout);
        // Set after the delegated constructor, which leaves feedItem alone; with it set, loadData
        // and buildItemList work from this entry.
        this.feedItem = feedItem;
        this.pendingInitialLoad = pendingInitialLoad;
    }

    /**
     * Opens a post known only by id; scroll restoring is off and the chain and layout choices come
     * from the stored feed config flags at construction time.
     */
    public SquadPostDetailFragment(@NonNull String postId, @Nullable String pageTrackerTest) {
        this(postId, pageTrackerTest, false,
                FeedConfig.FeedConfigFlag.POST_CHAIN_ENABLED.isEnabled(FeedConfig.PREFS),
                FeedConfig.FeedConfigFlag.NEW_DETAIL_LAYOUT_ENABLED.isEnabled(FeedConfig.PREFS));
        // Kept as the comment source, which loadData passes along with the id when it fetches the
        // post.
        commentSource = pageTrackerTest;
    }

    /**
     * Common constructor: the post id is stored in commentUrl, which loadData, loadMore and the
     * "holder" action all read.
     */
    public SquadPostDetailFragment(@NonNull String postId, @Nullable String pageTrackerTest, boolean shouldRestoreScroll,
                                   boolean canLoadMore, boolean isNewLayout) {
        super(null, "squad");
        // An empty or null id makes loadData return without loading anything.
        this.commentUrl = postId;
        this.shouldRestoreScroll = shouldRestoreScroll;
        this.canLoadMore = canLoadMore;
        this.isNewLayout = isNewLayout;

        String trackedPage = StringJoiner2.concat3(pageTrackerTest, ":", postId);
        PageTracker pageTracker = this.pageTracker;
        // Tracking is skipped when no page tracker is set at this point.
        if (pageTracker != null) {
            pageTracker.track(trackedPage);
        }
    }

    /**
     * Runs on every scroll event. With the old layout postAtTop stays false, so the user info always
     * counts as scrolled away and both the actions and the header stay hidden. With the new layout
     * they show only while the item at the position read below is the post or a comment-related
     * type.
     */
    public static void updateScrollState(SquadPostDetailFragment fragment, RecyclerView recyclerView) {
        // With no adapter there is no view type to read, so the previous header state is kept.
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a LinearLayoutManager offers findFirstVisibleItemPosition; other managers leave the
        // state unchanged.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        // This is -1 (RecyclerView.NO_POSITION) when no row is visible, and it is passed on as is.
        int pos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        int type = AdapterUtils.getItemViewType(recyclerView.getAdapter(), pos);

        // The header stays hidden while the post itself or its comments are at the top
        boolean postAtTop = false;
        if (fragment.isNewLayout) {
            if (DividerViewHolder.isPostDetailType(type)
                    || type == AdFlags.COMMENT_TYPE.viewType
                    || type == AdFlags.COMMENT_EMPTY.viewType || type == AdFlags.COMMENT.viewType
                    || type == AdFlags.COMMENT_REPLY.viewType
                    || type == AdFlags.COMMENT_SEE_ALL.viewType) {
                postAtTop = true;
            }
        }
        // Worked case, new layout with a comment row on top: postAtTop is true, the flag becomes
        // false, the actions show, and the header shows only if isExpandedHeaderShown is true.
        fragment.isUserInfoScrolledAway = !postAtTop;
        fragment.setActionsVisible(!fragment.isUserInfoScrolledAway);
        fragment.setHeaderVisibility(fragment.isExpandedHeaderShown && !fragment.isUserInfoScrolledAway);
    }

    /**
     * Picks the detail row type from the ordinal of the post's type enum: 0 gives video, 1
     * multi-image, 2 single image, and any other ordinal gives essay. Because ordinals follow
     * declaration order, reordering that enum changes this mapping.
     */
    @NonNull
    public static AdFlags toPostDetailType(@NonNull FeedItem3<?> item) {
        switch (item.type.ordinal()) {
            case 0:
                return AdFlags.POST_DETAIL_VIDEO;
            case 1:
                return AdFlags.POST_DETAIL_IMAGES;
            case 2:
                return AdFlags.POST_DETAIL_IMAGE;
            default:
                return AdFlags.POST_DETAIL_ESSAY;
        }
    }

    /**
     * Handles a timestamp link inside a comment. The tapped view's tag must be a string whose last
     * path segment is a whole number of seconds; for a tag ending in "/75", pos is 75, the
     * callback gets null, a prepared player for the post pauses and seeks to 75000 ms, and a
     * "comment_video_seek" event is queued.
     */
    public static void seekVideoToComment(@NonNull View view, @NonNull ListItem2 item,
                                          @Nullable KeyedEntry feedItem,
                                          @Nullable Consumer2 playerCallback) {
        Object tag = view.getTag();
        // A view without a string tag is not a timestamp link and is ignored.
        if (!(tag instanceof String)) {
            return;
        }
        String url = (String) tag;
        Object data = item.data;
        if (data instanceof CommentData) {
            CommentData comment = (CommentData) data;
            // Without the post entry there is no player to look up, so comment links do nothing.
            if (feedItem != null) {
                try {
                    // The last path segment of the link is the position in seconds
                    List<String> segments = Uri.parse(url).getPathSegments();
                    // A non-numeric segment throws NumberFormatException and a link with no path
                    // segments throws on get(-1); both are RuntimeExceptions caught below.
                    int pos = Integer.parseInt(segments.get(segments.size() - 1));
                    if (pos > 0) {
                        // The callback runs as soon as the position is positive, even when no
                        // prepared player is found afterwards.
                        if (playerCallback != null) {
                            playerCallback.accept(null);
                        }
                        VideoPlayer2 videoPlayer = FeedTypes.findPlayer(view.getContext(), feedItem);
                        // A missing or unprepared player is left alone and no event is queued.
                        if (videoPlayer != null && videoPlayer.isPrepared()) {
                            videoPlayer.pause();
                            // Multiplied as a long: 75 seconds becomes 75000 ms before seekTo.
                            long position = pos * 1000L;
                            videoPlayer.seekTo(position);
                            NewsFeedBackend backend = getNewsFeedBackend();
                            FeedItem3 post = (FeedItem3) feedItem.data;
                            String commentId = comment.id;
                            int positionMs = (int) position;
                            FeedbackTracker reporter = backend.feedTracker;
                            FeedbackTracker.VideoActionEvent seekEvent = new FeedbackTracker.VideoActionEvent(post, "comment_video_seek",
                                    positionMs, commentId, positionMs, videoPlayer.getDuration(), null, null, null);
                            // A non-null post takes the squad queue; only a null post reaches the
                            // click-event queue.
                            if (post instanceof FeedItem3) {
                                reporter.enqueueSquadEvent(seekEvent);
                            } else {
                                reporter.enqueueClickEvent(seekEvent);
                            }
                        }
                    }
                } catch (RuntimeException ignore) {
                    // Links without a numeric position are ignored
                }
            }
        }
    }

    /**
     * The favorite action passes the page's own post entry to shareItem, the same call the
     * "favorite" item action makes.
     */
    @Override
    public final void onFavoriteClicked() {
        shareItem(feedItem);
    }

    @Override
    public final boolean isReportable() {
        return true;
    }

    @NonNull
    @Override
    public final String getSourceName() {
        return "clip_detail";
    }

    @NonNull
    @Override
    public final NavigationColor getNavigationColor() {
        return NavigationColor.DEFAULT;
    }

    /**
     * Before the post is loaded only the header views are hidden and the base update is skipped.
     * Once loaded, the base views, follow button and author info are refreshed, and the whole user
     * info block is hidden for polls.
     */
    @Override
    public final void updateViews() {
        if (feedItem == null) {
            setHeaderViewsVisible(false);
            return;
        }
        super.updateViews();
        setHeaderViewsVisible(true);

        // Runs after setHeaderViewsVisible(true) so that hiding the button on the user's own post
        // wins over that blanket show.
        updateFollowButton();
        bindUserInfo();

        userInfoContainer.setVisibility(feedItem.data.isPoll() ? View.GONE : View.VISIBLE);
    }

    /** A like or dislike that did not go through (its state is already restored): redraw, and say so unless cancelled. */
    public final void handleResult(@NonNull ApiResult result) {
        updateViews();
        // Code -5 never shows the toast; any other code shows it only while the fragment is active
        // and still has a context.
        if (result.code != -5 && isActive() && getContext() != null) {
            Toast2.make(getContext(), StringIds.text_for_bind_fail, Toast2.DEFAULT_DURATION).show(false);
        }
    }

    /**
     * Installs the load callbacks on the comments controller, seeds the list with the post and a
     * load-more row, and registers the follow subscriber.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // overflowMenu is created lazily by getCommentAdapter, so if it is still null here the
        // callbacks are not installed on the controller that the call further down creates.
        CommentsController controller = overflowMenu;
        if (controller != null) {
            controller.listener = new CommentsController.CommentsCallback() {
                @Override
                public final void onLoaded() {
                    SquadPostDetailFragment fragment = SquadPostDetailFragment.this;
                    // Load callbacks may arrive after the fragment is detached; they then do
                    // nothing.
                    if (!fragment.isAttached()) {
                        return;
                    }
                    if (fragment.shouldRestoreScroll) {
                        fragment.shouldRestoreScroll = false;
                        // Jump to the first comment related item, if any
                        ArrayList items = fragment.getCommentAdapter().items;
                        // Worked case: rows [post, comment-empty, load-more] give position 1; with
                        // no comment-related row, position stays -1 and is passed on unchanged.
                        int position = -1;
                        for (int i = 0; i < items.size(); i++) {
                            AdFlags type = ((ListItem2) items.get(i)).type;
                            if (type == AdFlags.COMMENT_EMPTY || type == AdFlags.COMMENT_PULL_TO_REFRESH
                                    || type == AdFlags.COMMENT_TYPE) {
                                position = i;
                                break;
                            }
                        }
                        fragment.scrollToPosition(position);
                    }
                }

                @Override
                public final void onTargetFound() {
                    SquadPostDetailFragment fragment = SquadPostDetailFragment.this;
                    if (!fragment.isAttached()) {
                        return;
                    }
                    // With an empty list there is nothing to refresh toward the found target.
                    if (fragment.getCommentAdapter().size() <= 0) {
                        return;
                    }
                    fragment.scheduleCommentRefresh();
                }
            };
        }
        // Clearing first keeps a repeated onCreate from adding a second post row.
        getCommentAdapter().clear();
        getCommentAdapter().addAll(buildItemList());
        // The null check stops a second onCreate from registering another subscriber while one is
        // live.
        if (postUpdateSubscriber == null) {
            EventDispatcher2.register(postUpdateSubscriber = new PostUpdateSubscriber());
        }
    }

    /**
     * Looks up and keeps every header view from the inflated root; these fields must be set before
     * onViewCreated, which attaches listeners to several of them.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        appBarLayout = (AppBarLayout) root.findViewById(ViewIds.bar_layout);
        topAvatarView = (SocialUserAvatarView) root.findViewById(ViewIds.top_avatar);
        actionbarMenuContainer2 = root.findViewById(ViewIds.actionbar_menu_container);
        pollTitleView = root.findViewById(ViewIds.poll_title);
        userInfoContainer = root.findViewById(ViewIds.user_info_container);
        topUserNameView = (TextView) root.findViewById(ViewIds.top_user_name);
        userAvatarView = (SocialUserAvatarView) root.findViewById(ViewIds.user_avatar);
        userInfoView = (ViewGroup) root.findViewById(ViewIds.user_info);
        userNameView = (TextView) root.findViewById(ViewIds.user_name);
        publishTimeView = (TextView) root.findViewById(ViewIds.publish_time);
        followButton = (StylingTextView) root.findViewById(ViewIds.user_follow);
        return root;
    }

    /**
     * All of this, super.onDetach() included, runs only when a host context is present; then the
     * follow subscriber is unregistered and dropped.
     */
    @Override
    public final void onDetach() {
        Context context = getHostContext();
        if (context == null) {
            return;
        }

        PostUpdateSubscriber subscriber = postUpdateSubscriber;
        if (subscriber != null) {
            EventDispatcher2.unregister(subscriber);
        }
        postUpdateSubscriber = null;
        super.onDetach();
    }

    /**
     * Removes the offset listener and drops the app bar reference; onViewCreated creates and adds
     * a fresh listener for the next view.
     */
    @Override
    public final void onDestroyView() {
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(offsetListener);
            appBarLayout = null;
        }
        super.onDestroyView();
    }

    /**
     * Turns off active playback in the list, releases all cached video players and releases every
     * list item that holds resources, before the base stop runs.
     */
    @Override
    public final void onStop() {
        if (isAttached() && recyclerView != null) {
            recyclerView.setActiveEnable(false);
        }
        VideoPlayerCache.releaseAll();
        for (ListItem2 item : (ArrayList<ListItem2>) getCommentAdapter().items) {
            if (item instanceof ListItem2.Releasable) {
                ((ListItem2.Releasable) item).release();
            }
        }
        super.onStop();
    }

    /**
     * Lazily creates the data source in the overflowMenu field, so the first caller fixes the
     * instance and every later call returns it. The cast relies on that field holding this type
     * whenever it is set.
     */
    @NonNull
    @Override
    public final PostDetailDataSource getCommentAdapter() {
        if (overflowMenu == null) {
            overflowMenu = new PostDetailDataSource();
        }
        return (PostDetailDataSource) overflowMenu;
    }

    /**
     * Wires click listeners and author info first; the app bar offset listener and the scroll
     * listener are attached only when a host context exists.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(ViewIds.top_back).setOnClickListener(wrapClickListener(this));
        View closeBtn = view.findViewById(ViewIds.top_close);
        // The close button is wired only while post chains are enabled; otherwise it is hidden.
        if (FeedConfig.FeedConfigFlag.POST_CHAIN_ENABLED.isEnabled(FeedConfig.PREFS)) {
            closeBtn.setOnClickListener(wrapClickListener(this));
        } else {
            closeBtn.setVisibility(View.GONE);
        }
        followButton.setOnClickListener(wrapClickListener(this));
        userAvatarView.setOnClickListener(wrapClickListener(this));
        userInfoView.setOnClickListener(wrapClickListener(this));

        // Binds author info as soon as the views exist; it does nothing until the post is loaded.
        bindUserInfo();

        // Without a host context, neither the app bar listener nor the scroll listener is
        // attached, and the pending comment input is not shown.
        if (getHostContext() == null) {
            return;
        }

        float scrollOffset = getHostContext().getResources().getDimension(DimenIds.social_user_bar_scroll_offset);
        offsetListener = new AppBarOffsetListener(this, scrollOffset);
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        // Starts fully expanded, so the offset listener sees the expanded state first.
        appBarLayout.setExpanded(true);

        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Every scroll re-reads the type of the top row and updates the header.
                    SquadPostDetailFragment.updateScrollState(SquadPostDetailFragment.this, recyclerView);
                }
            });
        }
        // One-shot. The pending comment input is shown on the first view creation only.
        if (pendingInitialLoad) {
            showCommentInput();
            pendingInitialLoad = false;
        }
    }

    /**
     * Opens another detail page for a post from the list, always in the new layout and without a
     * pending comment input, then reports a "click" playback event from "clip_detail". Flag 65536
     * is added to the tapped item before the page opens.
     */
    public final void openPostDetail(@NonNull ListItem2<FeedItem3<?>> item, boolean shouldRestoreScroll,
                                     boolean canLoadMore) {
        // Only keyed entries carry a post, so other items are ignored.
        if (!(item instanceof KeyedEntry)) {
            return;
        }
        KeyedEntry<FeedItem3<?>> feedItem = (KeyedEntry<FeedItem3<?>>) item;
        item.addFlag(65536);
        SquadPostDetailFragment childFragment =
                new SquadPostDetailFragment(feedItem, shouldRestoreScroll, canLoadMore, true, false);
        openFragment(BaseFragment.FragmentTransaction.create(childFragment, false));
        getNewsFeedBackend().reportPlayback(0, feedItem, "click",
                "clip_detail");
    }

    /**
     * False before the post is loaded; afterwards it mirrors the post's favorite flag.
     */
    @Override
    public final boolean isBookmarked() {
        return feedItem != null && feedItem.data.favorite;
    }

    /**
     * Builds the initial rows. Worked case: a loaded post with a plain post type and the new
     * layout gives [detail entry, load-more]; no post with both flags off gives an empty list.
     */
    @NonNull
    public final ArrayList buildItemList() {
        ArrayList list = new ArrayList<>();
        if (feedItem != null) {
            // Plain post items are shown with their detail view type on this page
            if (DividerViewHolder.isPostType(feedItem.type.viewType)) {
                FeedItem3 post;
                // Re-wraps the post under its detail type with the same id and data, and replaces
                // the feedItem field, so later reads see the detail entry.
                feedItem = new KeyedEntry<>(toPostDetailType(feedItem.data), (post = feedItem.data).id, post);
            }
            // Flag 2 is added to the entry each time the list is built.
            feedItem.addFlag(2);

            list.add(feedItem);
        }
        // The new layout always needs a load-more row for comment paging; the old layout adds one
        // only when related posts can load.
        if (isNewLayout || canLoadMore) {
            // A fresh random id keeps this row distinct from any earlier load-more row.
            list.add(new ListItem2(AdFlags.LOAD_MORE, UUID.randomUUID().toString(),
                    new LoadMoreInfo.Builder().build()));
        }
        return list;
    }

    @Override
    public final boolean canBlockUser() {
        return false;
    }

    /**
     * Fills both the top bar and the in-page author views from the post's author. Avatars are
     * bound only when the avatar URL is non-empty, so an empty URL leaves the avatars as they
     * were.
     */
    public final void bindUserInfo() {
        if (feedItem == null) {
            return;
        }
        UserInfo userInfo = feedItem.data.author;
        if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
            topAvatarView.bindUser(userInfo);
            userAvatarView.bindUser(userInfo);
        }
        topUserNameView.setText(userInfo.name);
        userNameView.setText(userInfo.name);
        publishTimeView.setText(TimeFormatter.format(feedItem.data.time));
    }

    @Override
    public final boolean canEdit() {
        return false;
    }

    /**
     * For polls the top bar shows only the poll title; for other posts it shows the author name,
     * avatar and menu. In both cases the other group is hidden.
     */
    public final void setHeaderVisibility(boolean visible) {
        if (feedItem == null) {
            return;
        }
        if (feedItem.data.isPoll()) {
            pollTitleView.setVisibility(visible ? View.VISIBLE : View.GONE);
            topUserNameView.setVisibility(View.GONE);
            topAvatarView.setVisibility(View.GONE);
            actionbarMenuContainer2.setVisibility(View.GONE);
        } else {
            pollTitleView.setVisibility(View.GONE);
            topUserNameView.setVisibility(visible ? View.VISIBLE : View.GONE);
            topAvatarView.setVisibility(visible ? View.VISIBLE : View.GONE);
            actionbarMenuContainer2.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final boolean isUserHidden() {
        return false;
    }

    /**
     * Hides the button on the current user's own posts; otherwise its text, text colour and
     * background follow the author's following flag, and the media controller is refreshed.
     */
    public final void updateFollowButton() {
        if (feedItem == null) {
            return;
        }
        FeedItem3 feedItem = this.feedItem.data;
        // The button is null before onCreateView, which can happen when a follow event reaches the
        // subscriber registered in onCreate.
        if (followButton == null) {
            return;
        }
        if (getNewsFeedBackend().userInfoSync.isCurrentUser(feedItem.author.userId)) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setText(feedItem.author.following ? StringIds.video_following : StringIds.video_follow);
            int color = feedItem.author.following
                    ? ColorResources.light_medium_emphasis
                    : ColorResources.light_high_emphasis;
            followButton.setTextColor(ContextColors.getColor(followButton.getContext(), color));
            followButton.setBackgroundResource(feedItem.author.following
                    ? DrawableResources.bg_following_for_huge_post
                    : DrawableResources.bg_follow_for_huge_post);
            if (mediaController != null) {
                mediaController.refresh();
            }
        }
    }

    @Override
    public final boolean isNotSignedIn() {
        return true;
    }

    /**
     * Shows or hides the avatar, user info, follow button and top bar author views; the poll title
     * and menu container are left to setHeaderVisibility.
     */
    public final void setHeaderViewsVisible(boolean visible) {
        userAvatarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        userInfoView.setVisibility(visible ? View.VISIBLE : View.GONE);
        followButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        topAvatarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        topUserNameView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final String getPageTitleForPresentation() {
        return null;
    }

    /**
     * Opens the abuse report for the page's post, passing whether the device is in landscape; it
     * does nothing before load or without a host context.
     */
    @Override
    public final void showReportDialog() {
        Context context = getHostContext();
        if (context == null || feedItem == null) {
            return;
        }
        ShareHelper.reportAbuse(context, feedItem, getSourceName(), this::isActive,
                context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @NonNull
    @Override
    public final ItemDataSource getItemList() {
        return getCommentAdapter();
    }

    @Override
    public final int getLayoutResId() {
        return LayoutRes.fragment_tribe_detail;
    }

    /**
     * Intentionally empty override; following is handled through the click and item-action paths.
     */
    @Override
    public final void toggleFollow(boolean connected) {
    }

    @Nullable
    @Override
    public final String getFeedId() {
        return "squad_page_detail";
    }

    /**
     * Lets the base handle the click first, then routes by view id; each branch checks what it
     * needs and does nothing when it is missing.
     */
    @Override
    public final void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == ViewIds.actionbar_menu_container) {
            Context context = getHostContext();
            if (feedItem != null && context != null) {
                OptionsMenu.show(context, view, this, true);
            }
        } else if (id == ViewIds.user_follow) {
            if (feedItem != null) {
                Context context = view.getContext();
                // The follow call passes this page's source name and its fixed item count.
                BaseListener.follow(context, feedItem, getSourceName(),
                        this, feedItem.data.author, null,
                        getFeedItemCount());
            }
        } else if (id == ViewIds.user_avatar || id == ViewIds.user_info) {
            if (feedItem != null) {
                openUserProfile(feedItem.data.author);
            }
        } else if (id == ViewIds.top_back) {
            // Back closes the page through closeListener, and only when one is set.
            if (closeListener != null) {
                closeListener.close();
            }
        } else if (id == ViewIds.top_close) {
            // Close asks the tabs controller system service for the current tab listener; if
            // either the service or the listener is missing, nothing happens.
            FeedTab2 service = (FeedTab2) view.getContext()
                    .getSystemService("com.opera.android.utilities.TABS_CONTROLLER_SERVICE");
            if (service == null) return;
            TabItem2.TabListener listener = service.tabs.getCurrentListener();
            if (listener == null) return;
            listener.onAction();
        }
    }

    /**
     * Fixed count passed to the follow, like and share calls made from this page.
     */
    @Override
    public final int getFeedItemCount() {
        return 5;
    }

    @Override
    public final boolean canDelete() {
        return false;
    }

    @Override
    public final boolean canShare() {
        return false;
    }

    /**
     * Items that are not post entries only handle the comment seek action before the base handler.
     * Post entries are routed by action, and the base handler runs afterwards unless a branch
     * returns early.
     */
    @Override
    public final void onItemAction(@NonNull ActionTarget<ListItem2<?>> adapter, @NonNull View view,
                                   @NonNull ListItem2<?> item, @NonNull String action) {
        if (!(item instanceof KeyedEntry)) {
            if (action.equals("comment_video_seek")) {
                // No playback callback is passed, so only the player seek and the event take
                // place.
                seekVideoToComment(view, item, feedItem, null);
            }
            super.onItemAction(adapter, view, item, action);
            return;
        }

        KeyedEntry<FeedItem3<?>> keyedEntry = (KeyedEntry<FeedItem3<?>>) item;
        Context context = view.getContext();
        switch (action) {
            case "favorite":
                shareItem(keyedEntry);
                break;
            case "report":
                ShareHelper.reportAbuse(context, keyedEntry, getSourceName(), this::isActive,
                        context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
                break;
            case "jump_clip_user":
                openUserProfile(((FeedItem3) keyedEntry.data).author);
                break;
            case "holder":
                // Tapping the page's own post reopens it only in the old layout; tapping another
                // plain post opens it with related loading set by the stored layout flag.
                if (item.id.equals(commentUrl)) {
                    if (!isNewLayout) {
                        openPostDetail((ListItem2) item, false, false);
                    }
                } else {
                    if (DividerViewHolder.isPostType(item.type.viewType)) {
                        openPostDetail((ListItem2) item, false,
                                FeedConfig.FeedConfigFlag.NEW_DETAIL_LAYOUT_ENABLED.isEnabled(FeedConfig.PREFS));
                    }
                }
                break;
            case "hide":
                // Removes the entry from the list without any server call here.
                getCommentAdapter().remove(keyedEntry);
                break;
            case "delete":
                getCommentAdapter().deleteItem(context, keyedEntry, (FeedItem3) keyedEntry.data,
                        this::isActive);
                break;
            case "follow": {
                Context ctx = context;
                UserInfo user = ((FeedItem3) keyedEntry.data).author;
                BaseListener.follow(ctx, keyedEntry, getSourceName(), this, user, null, getFeedItemCount());
                break;
            }
            case "double_click": {
                // A double tap only likes; it does nothing when the post is already liked.
                if (!((FeedItem3) keyedEntry.data).liked)
                    showLikeSheet(keyedEntry, true, context, getSourceName(), getFeedItemCount(), new ActionConsumer(this, 2));
                break;
            }
            case "post_dislike":
                showLikeSheet(keyedEntry, false, context, getSourceName(), getFeedItemCount(), new ActionConsumer(this, 2));
                break;
            case "post_like":
                showLikeSheet(keyedEntry, true, context, getSourceName(), getFeedItemCount(), new ActionConsumer(this, 2));
                break;
            case "post_share":
                // The flag before the last tells the share sheet whether the post belongs to the
                // current user.
                ShareHelper.showShareSheet(context, keyedEntry, null, getCommentAdapter(), true, getFeedItemCount(),
                        getSourceName(), this::isActive, false, false, false,
                        getNewsFeedBackend().userInfoSync.isCurrentUser(((FeedItem3) keyedEntry.data).author.userId),
                        false);
                break;
            case "screen":
                FullscreenClipFragment.show(keyedEntry);
                break;
            case "detail_image_Click": {
                FeedItem3<?> feedItem = keyedEntry.data;
                Object media = feedItem.media;
                // Without media this returns early, which also skips the base onItemAction call.
                if (media == null) {
                    return;
                }
                EventDispatcher2.post(ImageViewerFragment.newInstance(
                        new String[]{((AuthorInfo) media).url}, 1, 0));
                break;
            }
            case "detail_images_Click": {
                // The view tag must be an Integer index; with three images and tag 2, the viewer
                // opens on the third image.
                int idx = (Integer) view.getTag();
                FeedItem3<?> feedItem = keyedEntry.data;
                Object media = feedItem.media;
                if (media == null) {
                    break;
                }
                // The array is sized to the image count so that toArray fills it in place.
                String[] images = new String[((ImageList) media).images.size()];
                ArrayList collection = ((ImageList) feedItem.media).images;
                ArrayList list = new ArrayList<>(collection.size());
                for (AuthorInfo imageInfo : (ArrayList<AuthorInfo>) collection) {
                    list.add(imageInfo.url);
                }
                list.toArray(images);
                EventDispatcher2.post(
                        ImageViewerFragment.newInstance(images, 1, idx));
                break;
            }
            case "comment_jump_detail": {
                openPostDetail((ListItem2) item, true,
                        FeedConfig.FeedConfigFlag.NEW_DETAIL_LAYOUT_ENABLED.isEnabled(FeedConfig.PREFS));
                break;
            }
            case "vote_info_changed":
                // A vote change posts a refresh event for the entry.
                postRefreshEvent(keyedEntry);
                break;
            case "twitter":
                ShareHelper.shareToApp(context, keyedEntry, "clip_detail_video",
                        ArticleInfo.ShareTarget.SHARE_TWITTER);
                break;
            case "ins":
                ShareHelper.shareToApp(context, keyedEntry, "clip_detail_video",
                        ArticleInfo.ShareTarget.SHARE_INSTAGRAM);
                break;
            case "facebook":
                ShareHelper.shareToApp(context, keyedEntry, "clip_detail_video",
                        ArticleInfo.ShareTarget.SHARE_FACEBOOK);
                break;
            case "messenger":
                ShareHelper.shareToApp(context, keyedEntry, "clip_detail_video",
                        ArticleInfo.ShareTarget.SHARE_MESSENGER);
                break;
            case "whatsapp":
                ShareHelper.shareToApp(context, keyedEntry, "clip_detail_video",
                        ArticleInfo.ShareTarget.SHARE_WHATSAPP);
                break;
            case "video_snapshot":
                shareFrameSnapshot();
                break;
            case "jump_group": {
                Object visitable = keyedEntry.data;
                if (visitable instanceof FeedItem3) {
                    PostGroup publisher = ((FeedItem3<?>) visitable).group;
                    // The group page opens only when the post has a group.
                    if (publisher != null) {
                        openFragment(BaseFragment.FragmentTransaction.create(new PostGroupFragment(publisher), true));
                    }
                }
                break;
            }
            // Opens linked content: "news" loads the article by id, "clips" opens a clip detail
            // page, and anything else opens the link URL in the browser. An empty id or URL
            // returns early, skipping the base call.
            case "jump_tribe_link": {
                FeedItem3<?> feedItem = keyedEntry.data;
                OpenGraphData og = feedItem.openGraph;
                if (og == null) {
                    return;
                }
                String type = og.innerType;
                String entryId = og.innerId;
                if ("news".equals(type)) {
                    if (TextUtils.isEmpty(entryId)) {
                        return;
                    }
                    NewsFeedBackend backend = getNewsFeedBackend();
                    NewsFeedItemHandler handler = new NewsFeedItemHandler();
                    CachedRequest account = backend.sourceLoader.value;
                    // With no cached source, the handler gets null instead of a request being
                    // made.
                    if (account == null) {
                        handler.accept(null);
                        break;
                    }
                    RecommendationServices services = backend.httpClient;
                    FeedbackTracker reporter = services.feedbackTracker;
                    // A missing feedback tracker ends the action with IllegalStateException.
                    if (reporter == null) {
                        throw new IllegalStateException();
                    }
                    new NewsEntryRequest(reporter, RecommendationServices.defaultOptions, services.client, account, entryId, null, false)
                            .load(new EntryResponseHandler(handler), null);
                } else if ("clips".equals(type)) {
                    if (TextUtils.isEmpty(entryId)) {
                        return;
                    }
                    DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(
                            new ClipDetailFragment(entryId, null, ""), false));
                } else {
                    if (TextUtils.isEmpty(og.url)) {
                        return;
                    }
                    BrowserNavigation.Builder builder = BrowserNavigation.forUrl(og.url);
                    builder.origin = Browser.UrlOrigin.Link;
                    builder.setForeground(true);
                    builder.open();
                }
                break;
            }
            default:
                break;
        }
        super.onItemAction(adapter, view, item, action);
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void shareProfile() {
        Context context = getHostContext();
        if (context == null || feedItem == null) {
            return;
        }
        ShareHelper.showShareSheet(context, feedItem, null, getCommentAdapter(),
                true,
                getFeedItemCount(), getSourceName(), this::isActive,
                false, false, true,
                getNewsFeedBackend().userInfoSync.isCurrentUser(feedItem.data.author.userId),
                false);
    }

    /**
     * If a fling is still settling, playback is turned off and players released before reloading.
     * The callback is then wrapped so that success posts ListenerRunnable 4 and error posts
     * ListenerRunnable 5 while attached, before the caller's callback runs.
     */
    @Override
    public final void reloadFeed(@Nullable ItemDataSource.ListResultListener callback) {
        if (isAttached()) {
            if (recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                recyclerView.setActiveEnable(false);
                VideoPlayerCache.releaseAll();
            }
        }

        // The callback must be null or a LoadCallbackAdapter; any other type throws
        // ClassCastException here.
        final LoadCallbackAdapter wrapper = (LoadCallbackAdapter) callback;
        super.reloadFeed(new ItemDataSource.ListResultListener() {
            @Override
            public final void onItemsLoaded(@NonNull List<ListItem2<?>> list) {
                BaseFragment fragment = SquadPostDetailFragment.this;
                if (fragment.getHandler() != null && fragment.attached) {
                    fragment.getHandler().post(new ListenerRunnable(fragment, 4));
                }
                if (wrapper != null) {
                    wrapper.onItemsLoaded(list);
                }
            }

            @Override
            public final void onError(int code, @Nullable String message) {
                BaseFragment fragment = SquadPostDetailFragment.this;
                if (fragment.getHandler() != null && fragment.attached) {
                    fragment.getHandler().post(new ListenerRunnable(fragment, 5));
                }
                if (wrapper != null) {
                    wrapper.onError(code, message);
                }
            }
        });
    }

    /**
     * Detail row types get new or old factories by isNewLayout. Comment and reply factories carry
     * the post's template id (0 without a template) only when the post is already loaded;
     * bindLoadedPost registers them again after a fetch. Plain post types, used by related posts,
     * always get the same factories.
     */
    @Override
    public final void registerItemTypes(@NonNull FeedAdapter4<ListItem2<?>> adapter) {
        super.registerItemTypes(adapter);
        if (isNewLayout) {
            adapter.registerViewFactory(AdFlags.POST_DETAIL_VIDEO, VideoPostViewHolder2.NEW_LAYOUT_FACTORY);
            adapter.registerViewFactory(AdFlags.POST_DETAIL_IMAGES, SocialImagesViewHolder.NEW_LAYOUT_FACTORY);
            adapter.registerViewFactory(AdFlags.POST_DETAIL_IMAGE, SocialImageViewHolder.NEW_LAYOUT_FACTORY);
            adapter.registerViewFactory(AdFlags.POST_DETAIL_ESSAY, EssayViewHolder.NEW_LAYOUT_FACTORY);
        } else {
            adapter.registerViewFactory(AdFlags.POST_DETAIL_VIDEO, VideoPostViewHolder2.FACTORY);
            adapter.registerViewFactory(AdFlags.POST_DETAIL_IMAGES, SocialImagesViewHolder.FACTORY);
            adapter.registerViewFactory(AdFlags.POST_DETAIL_IMAGE, SocialImageViewHolder.FACTORY);
            adapter.registerViewFactory(AdFlags.POST_DETAIL_ESSAY, EssayViewHolder.FACTORY);
        }
        if (feedItem != null) {
            FeedItem3.PostTemplate template = feedItem.data.getTemplate();
            final int templateId = template == null ? 0 : template.templateId;

            adapter.registerViewFactory(AdFlags.COMMENT, new CommentViewHolderFactory(templateId));
            adapter.registerViewFactory(AdFlags.COMMENT_REPLY, new CommentViewHolderFactory(templateId));
        }
        adapter.registerViewFactory(AdFlags.POST_ESSAY, SeparatorViewHolder.FADE_ANIMATION);
        adapter.registerViewFactory(AdFlags.POST_PICS, SocialImagesViewHolder.NEW_LAYOUT_FACTORY);
        adapter.registerViewFactory(AdFlags.POST_VIDEO, VideoPostViewHolder2.NEW_LAYOUT_FACTORY);
        adapter.registerViewFactory(AdFlags.POST_PIC, SocialImageViewHolder2.DEFAULT_CALLBACK);
    }

    /**
     * Comments controller for this page that also binds the post as its source and pages in
     * related tag posts after the comments.
     */
    public final class PostDetailDataSource extends CommentsController {
        @NonNull
        public final SquadPostDetailFragment fragment = SquadPostDetailFragment.this;

        /**
         * Binds the post as source even when detached; view updates and the template-based comment
         * factories happen only while attached.
         */
        public final void bindLoadedPost() {
            SquadPostDetailFragment fragment = SquadPostDetailFragment.this;
            if (fragment.feedItem == null) {
                return;
            }
            bindSource(fragment.feedItem.data);
            if (!fragment.isAttached()) {
                return;
            }
            fragment.updateViews();
            int templateId;
            if (fragment.feedItem.data.getTemplate() == null) {
                templateId = 0;
            } else {
                templateId = fragment.feedItem.data.getTemplate().templateId;
            }
            FeedAdapter4 adapter = fragment.adapter;
            if (adapter != null) {
                adapter.registerViewFactory(AdFlags.COMMENT, new CommentViewHolderFactory(templateId));
                fragment.adapter.registerViewFactory(AdFlags.COMMENT_REPLY, new CommentViewHolderFactory(templateId));
            }
        }

        /**
         * New layout: comments are paged until the empty state is added and no more remain; the
         * load that reaches that state appends a fresh load-more row if canLoadMore, and the next
         * call takes the related-posts branch. The old layout goes straight to related posts when
         * canLoadMore.
         */
        @Override
        public final void loadMore(@NonNull ListItem2<LoadMoreInfo> item,
                                   @Nullable ItemDataSource.ListResultListener callback) {
            SquadPostDetailFragment fragment = SquadPostDetailFragment.this;
            if (fragment.feedItem != null) {
                bindSource(fragment.feedItem.data);
            }
            // Comments are paged first; related posts follow once all comments are loaded
            if (fragment.isNewLayout && (!emptyStateAdded || hasMore)) {
                super.loadMore(item, new ItemDataSource.ListResultListener() {
                    @Override
                    public final void onItemsLoaded(@NonNull List<ListItem2<?>> list) {
                        // Results reach the caller first, so the new load-more row lands after the
                        // last comments.
                        callback.onItemsLoaded(list);
                        PostDetailDataSource source = PostDetailDataSource.this;
                        if (source.emptyStateAdded && !source.hasMore) {
                            SquadPostDetailFragment outer = SquadPostDetailFragment.this;
                            if (outer.canLoadMore) {
                                outer.getCommentAdapter().addItem(new ListItem2<>(AdFlags.LOAD_MORE,
                                        UUID.randomUUID().toString(), new LoadMoreInfo.Builder().build()));
                            }
                        }
                    }

                    @Override
                    public final void onError(int code, @Nullable String message) {
                        if (callback != null) {
                            callback.onError(code, message);
                        }
                    }
                });
            } else if (fragment.canLoadMore) {
                // Without a post id the callback gets error -2 and no request is made.
                if (fragment.commentUrl == null) {
                    callback.onError(-2, "null mPostId");
                } else if (item.type == AdFlags.LOAD_MORE) {
                    // Only load-more rows trigger the fetch; flag 16 is set on the row before it
                    // starts.
                    item.addFlag(16);
                    LoadMoreInfo info = item.data;
                    KeyedEntry<FeedItem3<?>> post = fragment.feedItem;
                    // The group id stays empty without a group and tagNames stays null without
                    // tags; tags named "a" and "b" give "a,b".
                    String groupId = "";
                    if (post != null) {
                        PostGroup group = post.data.group;
                        if (group != null) {
                            groupId = group.id;
                        }
                    }
                    String tagNames = null;
                    if (post != null) {
                        PostTagInfo tagInfo = ((FeedItem3) post.data).tagInfo;
                        ArrayList tags = tagInfo != null ? tagInfo.tags : null;
                        if (tags != null && !tags.isEmpty()) {
                            ArrayList names = new ArrayList<>(tags.size());
                            for (TagData tag : (ArrayList<TagData>) tags) {
                                names.add(tag.name);
                            }
                            tagNames = TextUtils.join(",", names);
                        }
                    }
                    String postId = fragment.commentUrl;
                    FragmentPostsCallback boundCallback = new FragmentPostsCallback(fragment, callback);
                    feedHost.loadRelatedTagPosts(false, info, groupId, tagNames, postId, boundCallback);
                }
            } else {
                // With neither comment paging nor related posts enabled, the callback gets error
                // -2.
                callback.onError(-2, "should not come here");
            }
        }

        /**
         * Resets emptyStateAdded so comment paging starts over. An empty id returns without
         * calling the callback; otherwise the post is fetched with the comment source, or bound
         * directly and handed over as the built list.
         */
        @Override
        public final void loadData(@Nullable FeedLoadCallback callback) {
            emptyStateAdded = false;
            SquadPostDetailFragment fragment = SquadPostDetailFragment.this;
            if (TextUtils.isEmpty(fragment.commentUrl)) {
                return;
            }
            if (fragment.feedItem == null) {
                String postId = fragment.commentUrl;
                String source = fragment.commentSource;
                PostLoadCallback postLoadCallback = new PostLoadCallback(this, callback);
                feedHost.loadCommunityPost(postId, source, postLoadCallback);
            } else {
                bindLoadedPost();
                if (callback != null) {
                    callback.onItemsLoaded(fragment.buildItemList());
                }
            }
        }
    }

    /**
     * Listens for follow events and refreshes the follow button only when the event's user is this
     * post's author.
     */
    public final class PostUpdateSubscriber {
        @Subscribe
        public void onPostUpdated(@NonNull FollowEvent e) {
            SquadPostDetailFragment fragment = SquadPostDetailFragment.this;
            if (fragment.feedItem != null && fragment.feedItem.data.author.userId.equals(e.user.userId)) {
                fragment.updateFollowButton();
            }
        }
    }
}
