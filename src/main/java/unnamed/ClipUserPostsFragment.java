/*
 * Shows one user's profile header above a vertical list of that user's clip posts. The
 * constructors set userId and sometimes user. PostsDataSource loads posts by that id, and
 * onViewCreated wires the header clicks, a collapsing-header animation and touch handling that
 * pauses and resumes the active clip. User details come from a passed UserInfo refreshed through
 * loadUserInfo and UserInfoCallback, or are loaded by id. Following goes followUser, then
 * UserLoadCallback, then FollowCallback, which flips user.following and redraws the follow button
 * and notification icon. The network listener is added in onStart and removed in onStop.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.social.widget.FeedRecyclerViewWithMask;
import com.opera.android.news.social.widget.SocialLinearLayoutManager;
import com.opera.android.news.social.widget.SocialUserAvatarView;
import com.opera.android.recommendations.newsfeed_adapter.ClipFeedItem;
import com.opera.android.utilities.StringUtils;

public final class ClipUserPostsFragment extends ClipListDelegate
{
    /**
     * Key for every request: when it is null, clicks, post loads, loadUserInfo and
     * updateFollowButton do nothing.
     */
    @Nullable
    public String userId;
    /**
     * Shared with the callbacks: UserInfoCallback copies fresh counts into it, and FollowCallback
     * flips its following flag in place.
     */
    @Nullable
    public UserInfo user;
    /**
     * Created on first use by createPagingCallbacks and reused afterwards, so all requests share
     * its feedHost.
     */
    @Nullable
    public ClipUserPostsFragment.PostsDataSource dataSource;

    public AppBarLayout appBarLayout;
    public SocialUserAvatarView avatarView;
    public StylingTextView pointsText;
    public StylingTextView nameText;
    public StylingTextView followersText;
    public StylingTextView postCountText;
    public StylingTextView followButton;
    public View followLayout;
    public StylingImageView notificationIcon;
    public View backView;
    public View infoLayout;
    public View actionLayout;
    /**
     * Kept so onDestroyView can remove the same listener instance.
     */
    public AppBarLayout.OnOffsetChangedListener appBarListener;

    /**
     * A nameHeight of zero means the translation factors are not computed yet; the first offset
     * callback fills all four in.
     */
    public float nameHeight = 0, nameTranslationFactor;
    public float infoTranslationFactor, actionTranslationFactor;
    public float avatarTranslationFactor;
    /**
     * Network transport recorded when the view was built; onStart compares it with the current one
     * and reports a difference to connectionListener.
     */
    @Nullable
    public ConnectionType currentUserState;
    /**
     * The feed item this page was opened from, if any; FollowCallback notifies it after a
     * successful follow.
     */
    @Nullable
    public ClipFeedItem adapterItem;
    /**
     * Set only by the (UserInfo, int) constructor; it makes onViewCreated post a
     * UserProfileShownEvent.
     */
    public boolean isEmbedded;

    @NonNull
    public final View.OnClickListener clickListener =
            ThrottledClickListener.wrap(view -> {
                // Clicks arriving while dataSource or userId is null are dropped for every view.
                if(dataSource == null || userId == null) {
                    return;
                }

                if (view == backView) {
                    onBackPressed();
                } else if (view == followButton) {
                    // A logged-out user is sent to log in first, and the follow runs only if that
                    // login succeeds.
                    if(!isLoggedIn()) {
                        ISocialStartupApi.api().login(getHostFragment(), ProfileUserLoginSource.ELEMENT).onLoginCallback(
                                new FragmentResultCallback<LoginResultEvent>(this) {
                                    @Override
                                    public void onHandleCallback(@NonNull LoginResultEvent result) {
                                        if(result.isLoginSuccess()) {
                                            followUser();
                                        }
                                    }
                                });
                        return;
                    }
                    followUser();
                } else if (view == nameText || view == avatarView) {
                    if(user != null) {
                        // The start-up API builds the profile page and hands the transaction to
                        // openFragment.
                        ISocialStartupApi.api().applyJumpThirdProfile(getHostFragment(),
                                new JumpUserProfile(user.userId, ThirdPartyProfileSource.PROFILE),
                                this::openFragment);
                    }
                } else if (view == notificationIcon) {
                    // Opens the new-post notification switch, starting from the user's current
                    // notifyEnabled state.
                    ISocialStartupApi.api().showSwitchNewPostNotifyDialog(getHostActivity(), userId,
                            NotificationState.of(user.notifyEnabled),
                            SwitchFollowSource.get(getSource()),
                            new FollowStatusCallback2(this, dataSource.feedHost));
                }
            });

    /**
     * Added in onStart and removed in onStop; onStart also calls it directly when the transport
     * changed while the page was stopped.
     */
    @NonNull
    public final NetworkMonitor.NetworkListener connectionListener = new FeedRefreshListener2(this);

    public ClipUserPostsFragment(@Nullable UserInfo user) {
        super(null);
        this.user = user;
        // A null user leaves userId null as well.
        if(user != null) {
            userId = user.userId;
        }
    }

    public ClipUserPostsFragment(@NonNull String id) {
        super(null);
        // Only the id is known, so onViewCreated loads the user through feedHost instead of
        // refreshing one.
        userId = id;
    }

    public ClipUserPostsFragment(@NonNull UserInfo info, int i) {
        super(null);
        user = info;
        userId = info.userId;
        // Marks the page as embedded, so onViewCreated announces the shown profile.
        isEmbedded = true;
    }

    /** Whether a user is logged in on the social server. */
    public final boolean isLoggedIn() {
        return feedHost.isLoggedIn();
    }

    /** The page the social start-up opens its pages from: this one. */
    @NonNull
    public final Fragment getHostFragment() {
        return this;
    }

    /** Shows the page the transaction holds over this one. */
    public final void openFragment(@NonNull BaseFragment.FragmentTransaction transaction) {
        DeepLinkHandler.showFragment(transaction);
    }

    public ClipUserPostsFragment(@NonNull ClipFeedItem newsfeedAdapter) {
        super(null);
        // The feed item's author becomes the profile, and the item is kept so it can be notified
        // after a follow.
        user = newsfeedAdapter.data.author;
        userId = user.userId;
        adapterItem = newsfeedAdapter;
    }

    @NonNull
    @Override
    public ItemDataSource createDataSource() {
        // Returns the same PostsDataSource as createPagingCallbacks, so the list and the follow
        // and notification code use one feedHost.
        return createPagingCallbacks();
    }

    @NonNull
    @Override
    public ClipUserPostsFragment.PostsDataSource createPagingCallbacks() {
        if (dataSource == null) {
            dataSource = new ClipUserPostsFragment.PostsDataSource();
        }
        return dataSource;
    }

    @Override
    public void onItemAction(@NonNull ActionTarget<ListItem2<?>> actionTarget,
                            @NonNull View view,
                            @NonNull ListItem2<?> item,
                            @NonNull String action) {
        if(recyclerView == null) {
            return;
        }
        // jump_clip_user, follow and request_action end here. Share and next are handled and then
        // also passed to the parent, as is every other action.
        switch (action) {
            case "jump_clip_user":
                return;
            case "post_cinema_share":
                if (item instanceof KeyedEntry) {
                    KeyedEntry<?> keyedEntry = (KeyedEntry<?>) item;
                    ShareHelper.showShareMenu(view.getContext(), keyedEntry, createPagingCallbacks(),
                            getFeedType(),
                            getSource(),
                            this::isActive, true, false, false);
                }
                break;
            case "next": {
                // Scrolls one row down unless the holder has no position or is the last row. With
                // 5 items, position 3 scrolls to 4, and position 4 stops.
                int position = actionTarget.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION
                        || recyclerView == null
                        || adapter == null) {
                    return;
                }
                if (position + 1 >= adapter.size()) {
                    return;
                }
                recyclerView.smoothScrollToPosition(position + 1);
                // fold appbar
                appBarLayout.setExpanded(false, true);
                break;
            }
            case "follow":
                followUser();
                return;
            case "request_action": {
                // Only a DividerViewHolder can be activated, and active mode is switched on before
                // it is.
                if (!(actionTarget instanceof DividerViewHolder)) {
                    return;
                }
                recyclerView.setActiveEnable(true);
                DividerViewHolder<?> viewHolder = (DividerViewHolder) actionTarget;
                recyclerView.activate(viewHolder);
                return;
            }
            default:
                break;
        }
        super.onItemAction(actionTarget, view, item, action);
    }

    @Override
    public void registerViewTypes(@NonNull FeedAdapter4<ListItem2<?>> feedAdapter) {
        // This page's factories are added on top of the parent's registrations.
        super.registerViewTypes(feedAdapter);
        feedAdapter.registerViewFactory(AdFlags.EMPTY, StaggeredHeaderHolder.SIZE_LOOKUP);
        feedAdapter.registerViewFactory(AdFlags.CLIP, ClipPostViewHolder.ALIGN_START);
        feedAdapter.registerViewFactory(AdFlags.CLIP_LIVE, ClipPostViewHolder.ALIGN_CENTER);
        feedAdapter.registerViewFactory(AdFlags.BOTTOM_PLACE_HOLDER, VerticalSpacerViewHolder.DEFAULT_SPACER);
    }

    @NonNull
    @Override
    public LinearLayoutManager createLayoutManager() {
        getHostContext();
        // A vertical manager that recycles its children when it is detached from the window.
        LinearLayoutManager manager = new SocialLinearLayoutManager(RecyclerView.VERTICAL);
        manager.setRecycleChildrenOnDetach(true);
        return manager;
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.fragment_clip_user_posts;
    }

    @Nullable
    public Integer getStatusBarColor(@NonNull Activity activity) {
        return ContextColors.getColor(activity, ColorResources2.positive_100);
    }

    @Override
    public void openMoreVideos(@NonNull KeyedEntry<ClipPost> entry) {
        // Shows a ClipDetailFragment for the entry through the deep-link handler, with a
        // ClipActionCallback tied to this page and entry.
        DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(
                new ClipDetailFragment(entry, new ClipActionCallback(1, this, entry)),
                false));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Only looks up the header views and records the transport. onViewCreated attaches
        // listeners to these fields, so they must be set first.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        avatarView = root.findViewById(ViewIds.user_avatar_layout);
        pointsText = root.findViewById(ViewIds.user_points);
        nameText = root.findViewById(ViewIds.user_name);
        followersText = root.findViewById(ViewIds.user_follow);
        postCountText = root.findViewById(ViewIds.user_post_num);
        followButton = root.findViewById(ViewIds.follow);
        followLayout = root.findViewById(ViewIds.follow_layout);
        notificationIcon = root.findViewById(ViewIds.notification);
        backView = root.findViewById(ViewIds.back);

        appBarLayout = root.findViewById(ViewIds.appbar);
        infoLayout = root.findViewById(ViewIds.info_layout);
        actionLayout = root.findViewById(ViewIds.action_layout);
        currentUserState = App.networkMonitor().getNetworkStatus().getTransport();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Removes the offset listener and drops the app bar reference before the parent tears down
        // the view.
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(appBarListener);
            appBarLayout = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        App.networkMonitor().removeListener(connectionListener);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameText.setOnClickListener(clickListener);
        avatarView.setOnClickListener(clickListener);
        followButton.setOnClickListener(clickListener);
        notificationIcon.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);

        // Collapses the header as the app bar scrolls. offsetY is 0 when expanded and negative
        // while collapsing, and headHeight - appBarHeight is treated as the full scroll range.
        appBarListener = new AppBarLayout.OnOffsetChangedListener() {
            // Both heights are read once, when the listener is created, and are 0 without a
            // context.
            final float appBarHeight =
                    getHostContext() == null ?
                            0 : getHostContext().getResources().getDimension(DimenIds.posts_user_profile_appbar_height);
            final float headHeight = getHostContext() == null ?
                            0 : getHostContext().getResources().getDimension(DimenIds.posts_user_profile_head_height);
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offsetY) {
                // Computed on the first callback, after layout. Each factor is the view's distance
                // from being centred in the collapsed bar, divided by the range. For example, with
                // appBarHeight 56, headHeight 200, name top 100 and height 20: (100 - 18) / 144,
                // so at offsetY -144 the name moves up 82 and ends centred.
                if (nameHeight == 0) {
                    nameHeight = nameText.getHeight();
                    float nameTranslation = nameText.getTop() - (appBarHeight - nameText.getHeight()) / 2;
                    float avatarTranslation = avatarView.getY() - (appBarHeight - avatarView.getHeight()) / 2;
                    float infoTranslation = infoLayout.getY() - (appBarHeight - infoLayout.getHeight()) / 2;
                    float actionTranslation = actionLayout.getY() - (appBarHeight - actionLayout.getHeight()) / 2;
                    nameTranslationFactor = nameTranslation / (headHeight - appBarHeight);
                    avatarTranslationFactor = avatarTranslation / (headHeight - appBarHeight);
                    infoTranslationFactor = infoTranslation / (headHeight - appBarHeight);
                    actionTranslationFactor = actionTranslation / (headHeight - appBarHeight);
                }
                // Equals 1 when expanded and 0 when fully collapsed; with a range of 144, offsetY
                // -72 gives 0.5, the value used for scale and alpha.
                float aRate = 1.0f - (float) -offsetY / (headHeight - appBarHeight);
                avatarView.setScaleX(aRate);
                avatarView.setScaleY(aRate);
                avatarView.setAlpha(aRate);
                avatarView.setTranslationY(avatarTranslationFactor * offsetY);

                infoLayout.setScaleX(aRate);
                infoLayout.setScaleY(aRate);
                infoLayout.setAlpha(aRate);
                infoLayout.setTranslationY(infoTranslationFactor * offsetY);

                actionLayout.setScaleX(aRate);
                actionLayout.setScaleY(aRate);
                actionLayout.setAlpha(aRate);
                actionLayout.setTranslationY(actionTranslationFactor * offsetY);
                // The action row is removed only at exactly zero, when it is fully collapsed.
                actionLayout.setVisibility(aRate == 0 ? View.GONE : View.VISIBLE);

                // The name only moves and keeps its size and opacity.
                nameText.setTranslationY(nameTranslationFactor * offsetY);
            }
        };
        appBarLayout.addOnOffsetChangedListener(appBarListener);
        // Draws whatever user is already known before fresher details arrive.
        updateUserInfo();
        // With a user, its counts are refreshed; with only an id, the whole user is loaded.
        if(user != null) {
            loadUserInfo();
        } else if(dataSource != null && userId != null) {
            ContentCallback contentCallback = new ContentCallback(this);
            dataSource.feedHost.loadUser(userId, false, contentCallback);
        }

        if (isEmbedded && user != null) {
            EventDispatcher2.post(new UserProfileShownEvent(user));
        }

        if (recyclerView != null) {
            // Watches touches without consuming them, since it returns false. A press stops the
            // last active clip. A release or cancel schedules its play 2000 ms later. Each case
            // calls clearPendingCallbacks first.
            recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    if (recyclerView != null) {
                        DividerViewHolder<?> viewHolderBase =
                                recyclerView.getLastActiveItemViewHolder();
                        if (viewHolderBase instanceof ClipPostViewHolder) {
                            ClipPostViewHolder clipPostViewHolder =
                                    (ClipPostViewHolder) viewHolderBase;
                            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                                clipPostViewHolder.clearPendingCallbacks();
                                // On action down, run the stop callback
                                if (clipPostViewHolder.stopRunnable != null) {
                                    clipPostViewHolder.stopRunnable.run();
                                }
                            } else if (e.getAction() == MotionEvent.ACTION_UP
                                    || e.getAction() == MotionEvent.ACTION_CANCEL) {
                                clipPostViewHolder.clearPendingCallbacks();
                                // On action up, delayed play
                                clipPostViewHolder.itemView.postDelayed(
                                        clipPostViewHolder.delayedPlayRunnable, 2000L);
                            }
                        }
                    }
                    return false;
                }

                @Override
                public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                }
            });
        }

        if (getHostContext() != null) {
            // Registers the panel with this page's source when a context exists.
            ListPanel2.register(
                    getHostContext(), getSource(),
                    new PanelCallback(this, 0));
        }

        currentUserState = App.networkMonitor().getNetworkStatus().getTransport();
    }

    @Override
    public void onStart() {
        super.onStart();
        NetworkMonitor monitor = App.networkMonitor();
        monitor.addListener(connectionListener);
        if(recyclerView != null) {
            if (recyclerView instanceof FeedRecyclerViewWithMask) {
                ((FeedRecyclerViewWithMask) recyclerView).refreshMask();
            }
            recyclerView.onHoldersVisible(recyclerView.getCurrentVisibilityHolders());
        }
        NetworkMonitor.NetworkStatus status = App.networkMonitor().getNetworkStatus();
        if (currentUserState != status.getTransport()) {
            connectionListener.onStatusChanged(status);
        }
    }

    public void updateUserInfo() {
        // Needs both a user and a context; without either the header keeps its previous content.
        if (user == null || getHostContext() == null) {
            return;
        }
        avatarView.bindUser(user);

        // The name is capped at the available width minus a fixed margin.
        int marginWidth = (DimenUtil.getAvailableWidth()
                - App.appContext.getResources()
                .getDimensionPixelSize(DimenIds.post_user_name_max_width_margin));
        nameText.setMaxWidth(marginWidth);
        nameText.setText(user.name);

        // Each count row is shown only for a positive value, so zero points, followers or posts
        // hide that row.
        if (user.points > 0) {
            pointsText.setVisibility(View.VISIBLE);
            // The quantity string picks its plural form from points and also formats that number
            // into the text.
            String reputation = getHostContext().getResources().getQuantityString(
                    ResourceIds.reputation_count, user.points, user.points);
            pointsText.setText(reputation);
        } else {
            pointsText.setVisibility(View.GONE);
        }
        if(user.followerCount > 0) {
            followersText.setVisibility(View.VISIBLE);
            followersText.setText(StringUtils.concatWithLabel(StringUtils.formatCompact(user.followerCount),
                    getHostContext().getString(StringIds.video_followers_count)));
        } else {
            followersText.setVisibility(View.GONE);
        }
        if(user.postsCount > 0) {
            postCountText.setVisibility(View.VISIBLE);
            postCountText.setText(StringUtils.concatWithLabel(StringUtils.formatCompact(user.postsCount),
                    getHostContext().getString(StringIds.video_posts_count)));
        } else {
            postCountText.setVisibility(View.GONE);
        }
        updateFollowButton();
    }
    /**
     * Fetches this user's profile with points, follow info, follow flag and notification state.
     * For userId 42 the path ends clip/v1/video/users/42. UserInfoCallback receives the result,
     * and the endpoint and readiness checks may end the call early.
     */
    public void loadUserInfo() {
        if(dataSource == null || userId == null) {
            return;
        }
        UserInfoCallback callback = new UserInfoCallback(this);
        FeedHost manager = dataSource.feedHost;
        if (!FeedHost.checkEndpoint(manager.endpoint, callback)) {
            return;
        }
        SocialApi controller =
                manager.apiFactory.create(manager.endpoint, manager.account);
        if (controller.checkReady(callback)) {
            final Uri.Builder builder =
                    controller.baseUri().appendEncodedPath("clip/v1/video/users/" + userId);
            builder.appendQueryParameter("need_point", "true");
            builder.appendQueryParameter("need_follow_info", "true");
            builder.appendQueryParameter("need_follow_flag", "true");
            builder.appendQueryParameter("need_notification", "true");
            SocialApi.Request request = controller.get(builder.build());
            SocialApi.ResponseHandler<?> handler =
                    new SocialApi.ResponseHandler<>(new ResponseParsers.Item<>(UserInfo.PARSER), callback);
            controller.dispatcher.enqueue(request, handler, callback);
        }
    }

    /**
     * Hides the whole follow layout on the current user's own profile. Otherwise the text, icon
     * and selected state follow user.following.
     */
    public void updateFollowButton() {
        if(userId == null || user == null) {
            return;
        }
        if(createPagingCallbacks().feedHost.isCurrentUser(userId)) {
            followLayout.setVisibility(View.GONE);
            return;
        }
        if (user.following) {
            followButton.setText(StringIds.video_following);
            Drawable icon = DrawableUtils.getDrawable(getHostContext(), ResourceIds3.glyph_clip_following_icon);
            followButton.setStartAndEndDrawables(icon, null, true);
            followButton.setSelected(true);
        } else {
            followButton.setText(StringIds.video_follow);
            Drawable icon = DrawableUtils.getDrawable(getHostContext(), ResourceIds3.glyph_social_follow_icon);
            followButton.setStartAndEndDrawables(icon, null, true);
            followButton.setSelected(false);
        }
    }

    /**
     * Static so the callbacks can call it with the fragment. The icon shows only for a followed
     * user who is not the current user. It shows the open icon, unselected, when notifications are
     * on.
     */
    public static void updateNotificationIcon(@NonNull ClipUserPostsFragment fragment) {
        if(fragment.user == null || fragment.userId == null || !fragment.user.following ||
                fragment.createPagingCallbacks().feedHost.isCurrentUser(fragment.userId)) {
            fragment.notificationIcon.setVisibility(View.GONE);
        } else {
            fragment.notificationIcon.setVisibility(View.VISIBLE);
            Drawable closeIcon = DrawableUtils.getDrawable(
                    fragment.getHostContext(), ResourceIds3.glyph_notify_close_icon);
            Drawable openIcon = DrawableUtils.getDrawable(
                    fragment.getHostContext(), ResourceIds3.glyph_notify_open_icon);
            fragment.notificationIcon.setImageDrawable(fragment.user.notifyEnabled ? openIcon : closeIcon);
            fragment.notificationIcon.setSelected(!fragment.user.notifyEnabled);
        }
    }

    @Nullable
    @Override
    public String getPageName() {
        return "clip_page_user_profile_clips";
    }

    @NonNull
    @Override
    public String getSource() {
        // Also passed to sharing, the notification switch and ListPanel2.register.
        return "post_list_user";
    }

    @NonNull
    @Override
    public StatusBarStyle getStatusBarStyle() {
        return StatusBarStyle.BLACK;
    }

    /**
     * Runs the follow toggle behind a login step: manager.login gets a UserLoadCallback that sends
     * the request with FollowCallback attached. Without a context nothing is sent.
     */
    public void followUser() {
        if(dataSource == null) {
            return;
        }
        FeedHost manager = dataSource.feedHost;
        FollowCallback callback = new FollowCallback(this, manager);
        if(getHostContext() != null) {
            manager.login(new UserLoadCallback(this, manager, callback),
                    getHostContext(), "clip_user_profile");
        }
    }

    /**
     * Every entry point loads this user's posts and does nothing without userId. refresh passes
     * true with no cursor, loadMore passes the item's cursor, and loadData retries with false and
     * no cursor.
     */
    public final class PostsDataSource extends AbstractPostActions {
        @Override
        public void loadMore(
                @NonNull ListItem2<LoadMoreInfo> loadMoreAd, @Nullable ListResultListener listener) {
            // Any row that is not a load-more row is ignored.
            if (loadMoreAd.type != AdFlags.LOAD_MORE) {
                return;
            }
            LoadMoreInfo loadMore = loadMoreAd.data;
            if(userId == null) {
                return;
            }
            PostsLoadCallback loadCallback = new PostsLoadCallback(ClipUserPostsFragment.this, listener);
            feedHost.loadUserClips(false, loadMore, userId, loadCallback);
        }
        @Override
        public void refresh(@Nullable ContentListListener listener) {
            if(userId == null) {
                return;
            }
            PostsLoadCallback loadCallback = new PostsLoadCallback(ClipUserPostsFragment.this, listener);
            feedHost.loadUserClips(true, null, userId, loadCallback);
        }
        @Override
        public void loadData(@Nullable FeedLoadCallback listener) {
            if(userId == null) {
                return;
            }
            PostsLoadCallback loadCallback = new PostsLoadCallback(ClipUserPostsFragment.this, listener);
            feedHost.loadUserClips(false, null, userId, loadCallback);
        }
    }
}
