/*
 * Shows one live clip page: a video player, author info with a follow button and follower count,
 * like and share controls, a comment input and a pager of comment lists. onViewCreated finds the
 * views, registers eventSubscriber and starts periodic refresh tasks on delayedHandler, which
 * onDestroyView cancels. onResume activates the handler, reposts tasks that came due while paused,
 * and starts a player when one is obtained and idle; onPause deactivates the handler and releases
 * the player. The latest and replies controllers are linked by listeners, and login events add or
 * remove the replies page.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.ExplodeWidget;
import com.opera.android.custom_views.SocialFollowButton;
import com.opera.android.custom_views.StylingEditText;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.social.media.widget.AspectRatioVideoView;
import com.opera.android.news.social.media.widget.VideoControl;
import com.opera.android.news.social.media.widget.VideoControlView;
import com.opera.android.news.social.media.widget.VideoView;
import com.opera.android.news.social.widget.SocialUserAvatarView;
import com.opera.android.startpage.framework.StartPageAdapter;
import com.opera.android.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class LiveCinemaFragment extends BaseFragment {

    /**
     * Receives like, login and comments-hidden events; it is registered in onViewCreated and
     * unregistered in onDestroyView.
     */
    @NonNull
    public final EventSubscriber eventSubscriber = new EventSubscriber();

    /**
     * Built in the constructor with the clip entry; onViewCreated attaches its title and icon
     * views, and its listener forwards events to replyCommentController.
     */
    @NonNull
    public final LiveCommentAdapter.LatestAdapter latestCommentController;
    /**
     * Shown only to logged-in users: updateReplyVisibility inserts it as the pager's second page
     * and removes it on logout.
     */
    @NonNull
    public final LiveCommentAdapter.RepliesAdapter replyCommentController;

    /**
     * These view fields stay null until onViewCreated finds them, so methods that can run earlier
     * check them for null.
     */
    @Nullable
    public AspectRatioVideoView videoView;

    @Nullable
    public ScrollToLatestAdapter commentAdapter;
    @Nullable
    public ViewPager2 chatListPager;

    @Nullable
    public StylingImageView likeIcon;
    @Nullable
    public StylingTextView likeCount;
    @Nullable
    public StylingTextView shareCount;
    @Nullable
    public SocialUserAvatarView userHeadView;
    @Nullable
    public SocialUserAvatarView meUserHeadView;

    @Nullable
    public View videoLikeShare;
    @Nullable
    public View touchCover;

    @Nullable
    public View commentPostLayout;
    @Nullable
    public View loginButton;
    @Nullable
    public View sendCommentButton;
    @Nullable
    public StylingEditText commentInput;

    @Nullable
    public View backButton;

    @Nullable
    public CommentData replyTarget;
    @NonNull
    public String replyPrefix = "";

    /**
     * Posts on the main thread; onResume and onPause toggle its active flag, and onDestroyView
     * clears all its messages and queued tasks.
     */
    @NonNull
    public final DelayedHandler delayedHandler = new DelayedHandler(Looper.getMainLooper());

    /**
     * Intervals are read from feed config in seconds when the class loads; multiplying by 1000L
     * gives milliseconds as a long, so 10 becomes 10000.
     */
    public static final long REFRESH_VIEWS_INTERVAL_MS =
            FeedConfig.IntOption.LIVE_CINEMA_REFRESH_VIEWS_TIME_INTERVAL_SECONDS.readValue(FeedConfig.PREFS) * 1000L;
    public static final long REFRESH_LATEST_INTERVAL_MS =
            FeedConfig.IntOption.LIVE_CINEMA_REFRESH_LATEST_TIME_INTERVAL_SECONDS.readValue(FeedConfig.PREFS) * 1000L;
    public static final long REFRESH_REPLIES_INTERVAL_MS =
            FeedConfig.IntOption.LIVE_CINEMA_REFRESH_REPLIES_TIME_INTERVAL_SECONDS.readValue(FeedConfig.PREFS) * 1000L;
    public static final int DARK_PRIMARY_COLOR = App.appContext.getResources()
            .getColor(ColorResources2.dark_primary_100, null);
    /**
     * Entry for the clip on screen; its ClipPost data supplies the video, author, counts and
     * description.
     */
    @NonNull
    public final KeyedEntry<ClipPost> feedItemHolder;
    /** Whether the page's view exists (between onViewCreated and onDestroyView). */
    public boolean viewCreated;

    @Nullable
    public String getPageName() {
        throw null;
    }

    public Integer getBarColor(@NonNull Activity activity) {
        return ContextColors.getColor(activity, ColorResources2.positive_100);
    }

    @NonNull
    @Override
    public StatusBarStyle getStatusBarStyle() {
        return StatusBarStyle.BLACK;
    }

    @Override
    public void onResume() {
        super.onResume();

        // flush tasks that were queued while the handler was inactive
        delayedHandler.active = true;
        // Each queued task is reposted at zero delay under its own what. Because postDelayed first
        // removes messages with that what, two queued tasks with the same what leave only the
        // later one scheduled.
        for (DelayedHandler.DelayedTask task : delayedHandler.pendingTasks) {
            delayedHandler.postDelayed(task.what, task.runnable, 0);
        }
        // Reposting does not add to the list, because active is already true, so clearing after
        // the loop drops only the flushed entries.
        delayedHandler.pendingTasks.clear();

        PlaybackEventBus.getInstance().register(this);

        Context context = getHostContext();
        if (context != null && videoView != null) {
            // obtainPlayer may return null; setup runs only for a player that exists and is not
            // playing, so a resume during playback leaves it alone.
            VideoPlayer2 controller = FeedTypes.obtainPlayer(context, feedItemHolder);

            if (controller != null && !controller.isPlaying()) {
                VideoControlView controlView = new VideoControlView(
                        context, App.appState().getNewsFeedBackend(), VideoControl.MediaType.LIVE,
                        LayoutIds.layout_live_video_control, false);

                // Button, visibility and state listeners go on the fresh control view before the
                // player is prepared with it.
                controlView.setButtonListener(new ControlButtonListener(LiveCinemaFragment.this));

                controlView.setControlVisibleChangedListener(new ViewVisibilityListener(LiveCinemaFragment.this));

                videoView.setVideoControlView(controlView);

                ClipPost clipPost = feedItemHolder.data;
                Video video = clipPost.video;

                // The aspect ratio combines the configured clip preview ratio with the video's own
                // width and height.
                videoView.setAspectRatio((float) AppServices2.getInstance().getConfig().clipVideoPreviewRatio,
                        video.width, video.height);
                controlView.setVideoControlStateUpdatedListener(new ErrorAdapter2(LiveCinemaFragment.this));

                controller.prepare(feedItemHolder, videoView, controlView,
                        true,
                        true,
                        true,
                        1,
                        11);
                // Order matters: the state is set active, the player seeks to the stored
                // watchVideoTime, and then it starts, so playback resumes from that position.
                controller.setPlaybackState(VideoPlayer2.State.ACTIVE);
                controller.seekTo(video.watchVideoTime);
                controller.start();
            }
        }
    }

    @Override
    public void onPause() {
        // Deactivated first, so any refresh that fires while paused is parked in pendingTasks
        // instead of running, and it is not rescheduled until onResume reposts it.
        delayedHandler.active = false;

        Context context = getHostContext();
        if (context != null && videoView != null) {
            // findPlayer only looks up an existing player; it is released when it is bound to this
            // view or still playing.
            VideoPlayer2 controller = FeedTypes.findPlayer(context, feedItemHolder);

            if (controller != null) {
                if (controller.isAttachedTo(videoView)
                        || controller.isPlaying()) {
                    controller.setPlaybackState(VideoPlayer2.State.INACTIVE);
                    controller.release();
                }
            }

            VideoView playerView = videoView;
            VideoControl viewController = playerView.getVideoControls();
            // Resets the view's controls and drops them, so they are not reused after the pause.
            if (viewController != null) {
                viewController.reset();
                playerView.setVideoControlView(null);
            }
        }

        if (videoView != null)
            PlaybackEventBus.getInstance().unregister(this);

        if (getView() != null)
            ViewUtils.hideKeyboard(getView());

        super.onPause();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(
                LayoutIds.fragment_cinema_live, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // Mirrors onViewCreated: the subscriber is unregistered, the avatar images are cleared,
        // and all handler messages and queued tasks are dropped, so no refresh runs against
        // destroyed views.
        EventDispatcher2.unregister(eventSubscriber);

        if (userHeadView != null)
            userHeadView.clearImages();

        // Passing null removes every callback and message, whatever its what.
        delayedHandler.removeCallbacksAndMessages(null);
        delayedHandler.pendingTasks.clear();

        viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewCreated = true;

        EventDispatcher2.register(eventSubscriber);

        backButton = view.findViewById(ViewIds.back_button);
        backButton.setOnClickListener(ThrottledClickListener.throttle(new BackClickHandler(this, 2)));

        touchCover = view.findViewById(ViewIds.touch_cover);
        touchCover.setOnClickListener(new TouchCoverClickListener());

        ClipPost clipPost = feedItemHolder.data;

        videoView = view.findViewById(ViewIds.video);

        // The preview image and debug info are set only when the clip has a thumbnail.
        if (clipPost.thumbnail != null) {
            videoView.setPreviewImage(clipPost.thumbnail.url, ImageView.ScaleType.FIT_CENTER, null);
            videoView.setDebugInfo(clipPost.debugInfo);
        }

        TextView description = view.findViewById(ViewIds.description);
        description.setText(clipPost.description);

        StylingTextView liveViewCount = view.findViewById(ViewIds.live_view_number);

        // The view-count loader goes out as what 0 with no delay; handleMessage then reposts it
        // every REFRESH_VIEWS_INTERVAL_MS before each run.
        LoadItemRunnable loadItemRunnable = new LoadItemRunnable(this, clipPost, liveViewCount);
        delayedHandler.postDelayed(0, loadItemRunnable, 0);

        ClipPost clip = feedItemHolder.data;

        Context viewContext = view.getContext();

        userHeadView = view.findViewById(ViewIds.user_head);
        userHeadView.setDisplayFollow(false);
        userHeadView.bindUser(clip.author);
        // One throttled listener is shared by the avatar and the user name text.
        ThrottledClickListener userHeadClickListener = ThrottledClickListener.throttle(new UserClickHandler(3, this, clip));
        userHeadView.setOnClickListener(userHeadClickListener);

        TextView userNameTextView = view.findViewById(ViewIds.user_name);
        UserInfo user = clip.author;
        userNameTextView.setText(user.name);
        userNameTextView.setOnClickListener(userHeadClickListener);

        SocialFollowButton follow = view.findViewById(ViewIds.follow_clip);
        SocialFollowButton.FollowStyle followStyle = SocialFollowButton.FollowStyle.RED;
        FeedbackOrigin origin = FeedbackOrigin.LIVE_DELEGATE_PAGE;
        // The follow button is set up by direct field writes, which refreshAppearance then
        // applies; the background comes from the RED style's backgroundRes.
        follow.followTask = feedItemHolder;
        follow.followItem = user;
        follow.styles = followStyle;
        follow.feedbackOrigin = origin;
        follow.sourceId = 11;
        follow.trackingLabel = "post_live_cinema";
        follow.refreshAppearance();
        Resources resources = follow.getContext().getResources();
        follow.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(resources, followStyle.backgroundRes, null));
        follow.setOnClickListener(ThrottledClickListener.throttle(new ClickDispatcher(1, follow, user)));

        TextView followers = view.findViewById(ViewIds.user_followers);
        // The follower count arrives asynchronously: the user is loaded by id, and the callback
        // writes into the followers text using the view's context.
        App.appState().getNewsFeedBackend().feedHost.loadUser(user.userId, false,
                new FollowersCountCallback(followers, viewContext));

        TextView timestamp = view.findViewById(ViewIds.time_stamp);
        timestamp.setText(TimeFormatter.format(clip.time));

        // The pager starts with only the latest-comments page at index 0; updateReplyVisibility
        // may insert replies at index 1.
        ArrayList<ScrollToLatestAdapter.Item> commentAdapterItems = new ArrayList<>();

        StylingTextView latestCommentTextView = view.findViewById(ViewIds.live_comment_title_latest);
        latestCommentController.titleView = latestCommentTextView;
        latestCommentController.iconView = view.findViewById(ViewIds.iv_live_comment_title_latest);

        StylingTextView replyCommentTextView = view.findViewById(ViewIds.live_comment_title_reply);
        replyCommentController.titleView = replyCommentTextView;
        replyCommentController.iconView = view.findViewById(ViewIds.iv_live_comment_title_reply);

        commentAdapterItems.add(new ScrollToLatestAdapter.Item(latestCommentController, false));

        this.commentAdapter = new ScrollToLatestAdapter(view.findViewById(ViewIds.scroll_to_latest),
                commentAdapterItems);

        AppBarLayout appBar = view.findViewById(ViewIds.video_info_layout);
        // The adapter listens to offset changes of the video info app bar.
        appBar.addOnOffsetChangedListener(this.commentAdapter);

        chatListPager = view.findViewById(ViewIds.chat_list_layout);
        // The pager's adapter takes its items from commentAdapter and builds holders with its
        // holder factory.
        StartPageAdapter latestAdapter = new StartPageAdapter(commentAdapter, commentAdapter.holderFactory);

        chatListPager.setAdapter(latestAdapter);
        chatListPager.registerOnPageChangeCallback(new ChatPageChangeCallback(this));

        View latestDummy = view.findViewById(ViewIds.live_comment_title_latest_layout);
        latestDummy.setOnClickListener(ThrottledClickListener.throttle(new LatestCommentClickHandler(this, 2)));

        View repliesDummy = view.findViewById(ViewIds.live_comment_title_replies_layout);
        repliesDummy.setOnClickListener(ThrottledClickListener.throttle(new RepliesTitleClickHandler(this, 3)));

        // The latest-comments refresh runs as what 1 and repeats every REFRESH_LATEST_INTERVAL_MS.
        delayedHandler.postDelayed(1, new RefreshTask(this, 4), 0);

        // Must follow the commentAdapter assignment, since updateReplyVisibility returns early
        // while it is null.
        updateReplyVisibility();

        commentPostLayout = view.findViewById(ViewIds.comment_post_layout);
        // The comment box shows for logged-in users and the login button otherwise;
        // updateFollowState repeats this on login events.
        commentPostLayout.setVisibility(App.appState().getNewsFeedBackend().feedHost.isLoggedIn()
                ? View.VISIBLE : View.GONE);

        loginButton = view.findViewById(ViewIds.login_button);
        loginButton.setVisibility(App.appState().getNewsFeedBackend().feedHost.isLoggedIn()
                ? View.GONE : View.VISIBLE);
        loginButton.setOnClickListener(new DispatchingClickListener(this, 0));

        sendCommentButton = view.findViewById(ViewIds.send_comment_button);
        sendCommentButton.setEnabled(false);
        sendCommentButton.setOnClickListener(ThrottledClickListener.throttle(new ActionClickListener(this, 0)));

        TextView commentInputCount = view.findViewById(ViewIds.comment_input_count);

        commentInput = view.findViewById(ViewIds.comment_post);
        commentInput.setOnClickListener(new CommentInputClickListener());
        // The watcher gets both this fragment and the character-count text view.
        commentInput.addTextChangedListener(new CommentCountWatcher(this, commentInputCount));
        commentInput.setOnSelectionChangedListener(new MultiCallbackListener(this, 4));

        meUserHeadView = view.findViewById(ViewIds.me_user_head);

        // Called only after loginButton, commentPostLayout and meUserHeadView are found, since it
        // returns early if any of them is null.
        updateFollowState();

        Context context = view.getContext();

        videoLikeShare = view.findViewById(ViewIds.video_like_share);

        likeIcon = view.findViewById(ViewIds.like);
        likeCount = view.findViewById(ViewIds.like_count);
        ExplodeWidget likeEffect = view.findViewById(ViewIds.like_effect);
        // The like effect gets two dark_primary colors and one dark_positive color, all resolved
        // from the view's context.
        LikeEffectController actionController = new LikeEffectController(
                likeEffect, likeIcon, ContextColors.getColor(context, ColorResources2.dark_primary_100),
                ContextColors.getColor(context, ColorResources2.dark_primary_100),
                ContextColors.getColor(context, ColorResources2.dark_positive_100));

        LiveCinemaToggleListener clickHandler = new LiveCinemaToggleListener(this, actionController, context);
        // The same throttled handler serves both the like icon and the like count.
        likeIcon.setOnClickListener(ThrottledClickListener.throttle(clickHandler));
        likeCount.setOnClickListener(ThrottledClickListener.throttle(clickHandler));

        // Runs after likeIcon and likeCount are set, because it returns early while either is
        // null.
        updateLikeState();

        View shareLayout = view.findViewById(ViewIds.share_button);
        shareCount = view.findViewById(ViewIds.share_count);
        // A zero share count is INVISIBLE rather than GONE, so its space in the layout is kept.
        shareCount.setVisibility(clipPost.shareCount != 0 ? View.VISIBLE : View.INVISIBLE);
        shareCount.setText(StringUtils.formatCount(clipPost.shareCount));

        ShareClickHandler shareHandler = new ShareClickHandler(
                2, this, context);

        shareLayout.setOnClickListener(ThrottledClickListener.throttle(shareHandler));

        if (commentInput != null) {
            // The input allows the reply prefix plus 200 characters: 200 with no prefix, or 205
            // with the 5-character prefix "@xy: ".
            commentInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(replyPrefix.length() + 200)});
        }

        // Reports the page opening as a click on LIVE_CINEMA_PAGE with the entry id.
        App.appState().getNewsFeedBackend().reportClick(NewsUiElement.LIVE_CINEMA_PAGE,
                feedItemHolder.id, false);
    }

    @Nullable
    public String getCommentText() {
        // The text is trimmed and passed through TextSanitizer before the prefix is removed; a
        // missing input view or missing text yields null.
        String text = commentInput != null && commentInput.getText() != null
                ? TextSanitizer.sanitize(commentInput.getText().toString().trim()) : null;

        // Drops as many leading characters as replyPrefix holds and returns null when nothing
        // follows. For example, prefix "@xy: " (5) with text "@xy: hi" gives "hi", while "@xy:"
        // after trimming gives null.
        if (text != null && text.length() > replyPrefix.length())
            return text.substring(replyPrefix.length());

        return null;
    }

    public void setReplyTarget(@Nullable CommentData commentItem) {
        this.replyTarget = commentItem;
        // The prefix is "@" + user name + ": " only when both the comment and its user exist;
        // passing null empties it.
        this.replyPrefix = commentItem != null && commentItem.user != null
                ? "@" + commentItem.user.name + ": "
                : "";

        if (commentInput != null) {
            // The length filter is rebuilt so the 200-character allowance does not count the new
            // prefix.
            commentInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(replyPrefix.length() + 200)});
        }
    }

    public final class EventSubscriber {

        @SuppressWarnings("unused")
        @Subscribe
        public void onLikeUpdate(ItemUpdateEvent e) {
            updateLikeState();
        }

        @SuppressWarnings("unused")
        @Subscribe
        public void onLoginStateChanged(LoginStateEvent e) {
            // A login change refreshes both the replies page and the login, comment box and avatar
            // views.
            updateReplyVisibility();
            updateFollowState();
        }

        @SuppressWarnings("unused")
        @Subscribe
        public void onCommentsHiddenChanged(CommentsHiddenEvent event) {
            if (commentAdapter != null) {
                if (event.hidden) {
                    // Hiding saves the header's current visibility in its tag so unhiding restores
                    // exactly that value; if nothing was saved, unhiding leaves the header as it
                    // is.
                    commentAdapter.header.setTag(commentAdapter.header.getVisibility());
                    commentAdapter.header.setVisibility(View.GONE);
                } else {
                    if (commentAdapter.header.getTag() instanceof Integer) {
                        commentAdapter.header.setVisibility((Integer) commentAdapter.header.getTag());
                    }
                }
            }

            // While comments are hidden, the touch cover and send button show and the like/share
            // bar hides; unhiding reverses each.
            if (touchCover != null) {
                touchCover.setVisibility(event.hidden ? View.VISIBLE : View.GONE);
            }

            if (videoLikeShare != null) {
                videoLikeShare.setVisibility(event.hidden ? View.GONE : View.VISIBLE);
            }

            if (sendCommentButton != null) {
                sendCommentButton.setVisibility(event.hidden ? View.VISIBLE : View.GONE);
            }

            // When comments hide, an expanded list whose controller and item view exist is
            // scrolled by its adapter's scrollOffset; unhiding does not scroll it back.
            if (latestCommentController.expanded && event.hidden) {
                if (latestCommentController.cinemaController != null && latestCommentController.cinemaController.itemView != null) {
                    latestCommentController.cinemaController.recyclerView.nestedScrollBy(
                            0, latestCommentController.cinemaController.adapter.scrollOffset);
                }
            }

            if (replyCommentController.expanded && event.hidden) {
                if (replyCommentController.cinemaController != null && replyCommentController.cinemaController.itemView != null) {
                    replyCommentController.cinemaController.recyclerView.nestedScrollBy(
                            0, replyCommentController.cinemaController.adapter.scrollOffset);
                }
            }
        }
    }

    public LiveCinemaFragment(@NonNull KeyedEntry<ClipPost> item) {
        this.feedItemHolder = item;
        // Both controllers share the clip entry and this fragment.
        this.latestCommentController = new LiveCommentAdapter.LatestAdapter(feedItemHolder, this);
        this.replyCommentController = new LiveCommentAdapter.RepliesAdapter(feedItemHolder, this);

        this.latestCommentController.listener = new LiveCommentAdapter.CommentListener() {
            @Override
            public void onCommentAdded(@NonNull String message, @Nullable CommentData item, @NonNull String key) {
                // A comment added in the latest list is copied into replies as a local comment
                // only when the current user wrote it.
                if (item != null && item.user != null
                        && App.appState().getNewsFeedBackend().feedHost.isCurrentUser(item.user.userId)) {
                    replyCommentController.addLocalComment(message, item, key);
                }
            }

            @Override
            public void onUserBlocked(@NonNull UserInfo user) {
                // A user blocked in the latest list has their comments removed from replies;
                // new-comment hints and clicked comments are passed across the same way, and the
                // replies listener mirrors this back.
                replyCommentController.removeCommentsByUser(user);
            }

            @Override
            public void onNewComment() {
                replyCommentController.updateNewCommentHint();
            }

            @Override
            public void onCommentClicked(@NonNull CommentData item) {
                replyCommentController.removeCommentItem(item);
            }
        };

        this.replyCommentController.listener = new LiveCommentAdapter.CommentListener() {
            // Unlike the latest list, the replies list does not forward added comments.
            @Override
            public void onCommentAdded(@NonNull String text, @Nullable CommentData commentItem, @NonNull String data) {

            }

            @Override
            public void onUserBlocked(@NonNull UserInfo user) {
                latestCommentController.removeCommentsByUser(user);
            }

            @Override
            public void onNewComment() {
                latestCommentController.updateNewCommentHint();
            }

            @Override
            public void onCommentClicked(@NonNull CommentData item) {
                latestCommentController.removeCommentItem(item);
            }
        };
    }

    /**
     * Main-looper handler that keeps at most one message per what sent through postDelayed. While
     * inactive, it parks due tasks in pendingTasks instead of running them.
     */
    public static final class DelayedHandler extends Handler {

        /**
         * Starts false, so tasks posted in onViewCreated before the first onResume are parked and
         * then reposted by onResume.
         */
        public boolean active;

        @NonNull
        public final ArrayList<DelayedTask> pendingTasks = new ArrayList<>();

        public DelayedHandler(@NonNull Looper looper) {
            super(looper);
        }

        public void postDelayed(int what, @NonNull Runnable runnable, long delay) {
            Message message = new Message();
            message.what = what;
            message.obj = runnable;

            // Earlier messages with this what are removed first, so posting what 1 twice leaves
            // only the second.
            removeMessages(what);
            sendMessageDelayed(message, delay);
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            // Messages without a Runnable in obj are ignored.
            Runnable runnable = message.obj instanceof Runnable ? (Runnable) message.obj : null;
            if (runnable == null)
                return;

            if (!active) {
                pendingTasks.add(new DelayedTask(message.what, runnable));
                return;
            }

            // reschedule the periodic task before running it
            switch (message.what) {
                // Only what 0, 1 and 2 repeat, at the views, latest and replies intervals; any
                // other what runs once.
                case 0:
                    postDelayed(0, runnable, REFRESH_VIEWS_INTERVAL_MS);
                    break;
                case 1:
                    postDelayed(1, runnable, REFRESH_LATEST_INTERVAL_MS);
                    break;
                case 2:
                    postDelayed(2, runnable, REFRESH_REPLIES_INTERVAL_MS);
                    break;
            }

            runnable.run();
        }

        /**
         * Keeps the what with the runnable so onResume reposts it under the same slot.
         */
        public static final class DelayedTask {

            public final int what;
            @NonNull
            public final Runnable runnable;

            public DelayedTask(int what, Runnable runnable) {
                this.what = what;
                this.runnable = runnable;
            }
        }
    }

    /**
     * Returns early until all three views are found. Otherwise it shows the comment box or the
     * login button by login state, and binds the avatar to the current user when one is known.
     */
    public void updateFollowState() {
        if (loginButton == null || commentPostLayout == null || meUserHeadView == null)
            return;

        loginButton.setVisibility(App.appState().getNewsFeedBackend().feedHost.isLoggedIn()
                ? View.GONE : View.VISIBLE);
        commentPostLayout.setVisibility(App.appState().getNewsFeedBackend().feedHost.isLoggedIn()
                ? View.VISIBLE : View.GONE);

        UserInfo user = App.appState().getNewsFeedBackend().feedHost.getUserInfo();
        if (user != null) {
            meUserHeadView.setDisplayFollow(false);
            meUserHeadView.bindUser(user);
        }
    }

    public void updateLikeState() {
        View root = getView();
        if (root == null || likeIcon == null || likeCount == null)
            return;

        Context context = root.getContext();
        ClipPost clipPost = feedItemHolder.data;

        // A liked clip gets the dark_primary count color and the red icon; otherwise the count
        // uses positive_positive and the plain icon, and a zero count is INVISIBLE.
        boolean liked = clipPost.liked;
        likeCount.setText(StringUtils.formatCount(clipPost.likeCount));
        likeCount.setTextColor(ContextColors.getColor(context,
                liked ? ColorResources2.dark_primary_100 : ColorResources2.positive_positive_100));
        likeCount.setVisibility(clipPost.likeCount == 0 ? View.INVISIBLE : View.VISIBLE);

        likeIcon.setImageDrawable(ContextColors.getDrawable(context,
                liked ? DrawableResources.ic_live_like_red : DrawableResources.ic_live_like));
    }

    public void updateReplyVisibility() {
        View root = getView();
        if (commentAdapter == null || root == null)
            return;

        View repliesTitle = root.findViewById(ViewIds.live_comment_title_replies_layout);
        // When logged in, the replies page goes in at index 1 and its refresh starts as what 2
        // with no delay.
        if (App.appState().getNewsFeedBackend().feedHost.isLoggedIn()) {
            ScrollToLatestAdapter.Item item = new ScrollToLatestAdapter.Item(replyCommentController, true);
            commentAdapter.insertItems(1, Collections.singletonList(item));
            delayedHandler.postDelayed(2, new OfflineRefreshAction(this, 6), 0);
            repliesTitle.setVisibility(View.VISIBLE);
        } else {
            // When logged out, index 1 is removed only when more than the latest page exists, and
            // the what 2 refresh is cancelled.
            if (commentAdapter.items.size() > 1) {
                commentAdapter.removeItems(1, 1);
                delayedHandler.removeMessages(2);
            }
            repliesTitle.setVisibility(View.GONE);
        }
    }
}
