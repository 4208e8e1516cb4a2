/*
 * Shows a single clip: a video player in a collapsing app bar above a list of the clip's author,
 * tags, description, comments and related clips. The fragment holds the current entry in feedItem,
 * and the inner data source turns that entry into list rows, loading the clip by id first when
 * only an id was given. Playback starts in onResume through startPlayback and is torn down in
 * onStop. Taps on list rows come into onItemAction, the overflow menu is built in onClick, and the
 * event listener registered in onCreate refreshes the entry's row and the favorite icon when an
 * update event arrives.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.opera.android.BaseFragment;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.AspectRatioFrameLayout;
import com.opera.android.custom_views.BigVoteView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.social.comment.CommentPostLayout;
import com.opera.android.news.social.media.widget.AspectRatioVideoView;
import com.opera.android.news.social.media.widget.VideoControl;
import com.opera.android.news.social.media.widget.VideoControlView;
import com.opera.android.news.social.media.widget.ControlsCallbacks;
import com.opera.android.news.social.media.widget.VideoHandlers;
import com.opera.android.news.social.widget.FeedRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class ClipDetailFragment extends AbstractClipDetailFragment<ClipPost> {

    /**
     * Not read or written anywhere in this class.
     */
    @Nullable
    public KeyedEntry<ClipPost> pendingEntry;

    public AppBarLayout appBarLayout;

    public Toolbar toolbar;

    public ViewGroup actionBarContainer;

    /**
     * Bound in onCreateView, then given its preview, aspect ratio and controls in updateViews, and
     * handed to the player in startPlayback and onStop.
     */
    public AspectRatioVideoView videoView;

    public StylingImageView favoriteIcon;

    public BigVoteView voteView;

    /**
     * Built in code in onCreateView, not found in the layout, so its layout follows the live or
     * detail media type known at that time.
     */
    public VideoControlView videoControlView;

    public AspectRatioFrameLayout videoControlRatioLayout;

    public AspectRatioFrameLayout videoStatusRatioLayout;

    /**
     * Visible only for downloadable clips, both in onCreateView and when controls hide during
     * playback.
     */
    public View snapshotLayout;

    /**
     * When set, it is rebound to the post's data whenever the favorite icon is refreshed and when
     * playback starts.
     */
    @Nullable
    public CompleteLayoutController actionListener;

    /**
     * Created and registered once in onCreate, then unregistered and cleared in onDestroy.
     */
    @Nullable
    public ClipDetailEventListener eventListener;

    /**
     * Final, so the instance added in updateViews is the same one removed in onDestroyView.
     */
    @NonNull
    public final AppBarLayout.OnOffsetChangedListener appBarOffsetListener = new ClipAppBarOffsetListener(this);

    public boolean isEmbedded;

    /** The entries of the overflow menu, refilled on each tap of the menu button. */
    @NonNull
    public final ArrayList<MenuItem> overflowItems = new ArrayList<>();

    /** Entries appended after the built-in ones. */
    @NonNull
    public final ArrayList<MenuItem> extraMenuItems = new ArrayList<>();

    /**
     * A popup is built only while this is null, so later taps on the menu button refill
     * overflowItems without building another popup here.
     */
    @Nullable
    public PopupWindow popupWindow;

    /**
     * Set only by the entry-based constructor. When present, related clips are loaded in
     * onViewCreated and may be handed back to it in onDestroy.
     */
    @Nullable
    public final RelatedClipsHost.RelatedCallback relatedCallback;

    /**
     * Passed along with the clip id when the clip has to be loaded by id.
     */
    @Nullable
    public String sourceTag;

    /**
     * Keeps the entry's row and the action bar in step with update events for as long as it is
     * registered.
     */
    public final class ClipDetailEventListener {

        @Subscribe
        public void onPlaybackEvent(@NonNull ItemUpdateEvent update) {
            // Both checks are needed: the event may arrive after the view is gone, or before an
            // id-only page has loaded its entry.
            if (isAttached() && feedItem != null) {
                getCommentAdapter().refreshItem(feedItem);
                if (actionbarFavContainer != null) {
                    // The favorite container is disabled while the entry carries flag 32 and
                    // enabled again once the flag is cleared.
                    actionbarFavContainer.setEnabled(!feedItem.hasFlag(32));
                }
                updateFavoriteIcon();
            }
        }
    }

    /**
     * Turns the current entry into list rows and remembers the author, the related-clips list and
     * any recommended users loaded for the author.
     */
    public final class ClipDetailDataSource extends CommentsController {
        @NonNull
        public final ClipDetailFragment fragment = ClipDetailFragment.this;
        @Nullable
        public UserInfo author;
        @Nullable
        public ObservableItemList pendingList;
        /**
         * Filled elsewhere. The "video_show_related_users" action reuses these users instead of
         * asking the server again.
         */
        @NonNull
        public final ArrayList<UserInfo> relatedUsers = new ArrayList<>();

        /**
         * Builds the rows in a fixed order: author row, tag group, description, placeholder, then
         * load-more. The tag group and description are left out when they are empty. Every row
         * gets a fresh random UUID as its key, so each rebuild makes new keys. Example: a post
         * with two tags and no description gives four rows: author, one tag group holding two tag
         * rows, placeholder and load-more.
         */
        @NonNull
        public final ArrayList<ListItem2> buildItems(@NonNull ClipPost clipPost) {
            ArrayList<ListItem2> items = new ArrayList<>();
            String clipUid = UUID.randomUUID().toString();
            ListItem2 clip = new ListItem2<>(AdFlags.CLIP_USER, clipUid, clipPost);
            // Integer.MIN_VALUE is the same flag that onItemAction sets on this row before it asks
            // for recommended users.
            clip.setFlag(Integer.MIN_VALUE);
            items.add(clip);
            // The recommended-users request runs in the background, and its callback keeps the
            // author row so its result can be tied to that row later.
            if (this.author != null) {
                String userId = this.author.userId;
                AuthorRelatedUsersCallback relatedUsersCallback = new AuthorRelatedUsersCallback(this, clip);
                feedHost.loadRecommendedUsers(userId, relatedUsersCallback);
            }
            if (clipPost.tags != null && !clipPost.tags.isEmpty()) {
                ArrayList<ListItem2> tagItems = new ArrayList<>();
                for (TagData tagData : clipPost.tags) {
                    tagItems.add(new ListItem2(AdFlags.CLIP_TAG, UUID.randomUUID().toString(), tagData));
                }
                items.add(new ListItem2(AdFlags.CLIP_TAGS, UUID.randomUUID().toString(), new ObservableItemList(tagItems)));
            }
            String desc = clipPost.description;
            if (!TextUtils.isEmpty(desc)) {
                items.add(new ListItem2(AdFlags.CLIP_DESCRIPTION, UUID.randomUUID().toString(), desc));
            }
            items.add(new ListItem2(AdFlags.PLACE_HOLDER, UUID.randomUUID().toString(), new ListItem2.Placeholder()));
            items.add(new ListItem2(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), new LoadMoreInfo.Builder().build()));
            return items;
        }

        @Override
        public final void loadData(@Nullable final FeedLoadCallback callback) {
            // Reset on every load, before either branch runs.
            emptyStateAdded = false;
            ClipDetailFragment fragment = ClipDetailFragment.this;

            // An id-only page has no entry yet. With no id either, nothing is loaded and the
            // callback is never called.
            if (fragment.feedItem == null) {
                if (fragment.commentUrl == null) {
                    return;
                }
                // No entry yet: load the clip by its id first
                this.feedHost.loadClipPost(fragment.commentUrl, fragment.sourceTag, new ClipLoadCallback(this, callback));
                // The callback is wrapped, so it is answered after the clip arrives, not from this
                // call.
                return;
            }
            // The author is stored before the rows are built, because buildItems requests
            // recommended users only when an author is set.
            this.author = fragment.feedItem.data.author;
            this.bindSource((FeedItemData) fragment.feedItem.data);
            final ArrayList<ListItem2> loadedItems = buildItems(fragment.feedItem.data);
            if (callback != null) {
                // With a view, delivery is posted and runs after loadData returns, on a later pass
                // of the main loop. Without a view it happens at once, before loadData returns.
                if (fragment.getView() != null) {
                    fragment.getView().post(() -> callback.onItemsLoaded((List) loadedItems));
                } else {
                    callback.onItemsLoaded((List) loadedItems);
                }
            }
        }
    }

    /**
     * A data change collapses the app bar, uncovering more of the list. After onDestroyView,
     * appBarLayout is null and nothing happens.
     */
    @Override
    public final void onDataChanged() {
        if (appBarLayout != null) {
            appBarLayout.setExpanded(false);
        }
    }

    /**
     * Shorthand for a page that is not embedded and has no related-clips callback.
     */
    public ClipDetailFragment(@NonNull KeyedEntry<ClipPost> entry, @Nullable Consumer2<Boolean> consumer) {
        this(entry, false, consumer, null);
    }

    /**
     * The entry's id becomes commentUrl, and feedItem is a new KeyedEntry built from the entry's
     * type, id and data, not the entry object itself.
     */
    public ClipDetailFragment(@NonNull KeyedEntry entry, boolean isEmbedded, @Nullable Consumer2 fragmentCloser, @Nullable RelatedClipsHost.RelatedCallback related) {
        super(fragmentCloser, "clip");

        this.commentUrl = entry.id;
        this.isEmbedded = isEmbedded;
        ClipPost clipPost = (ClipPost) entry.data;
        AdFlags adFlags = entry.type;
        String id = entry.id;
        feedItem = new KeyedEntry<>(adFlags, id, clipPost);
        relatedCallback = related;
    }

    /**
     * Takes the source tag from the item's infraFeedback, or null when no item is given.
     */
    public ClipDetailFragment(@Nullable Item item, @NonNull String clipId, @Nullable String feedName) {
        this(clipId, feedName, item == null ? null : item.infraFeedback);
    }

    /**
     * feedItem stays null here, so loadData first loads the clip by clipId. relatedCallback is
     * null, so no related clips are loaded or handed back.
     */
    public ClipDetailFragment(@NonNull String clipId, @Nullable String feedName, @Nullable String sourceTag) {
        super(null, "clip");

        this.commentUrl = clipId;
        this.commentSource = feedName;
        this.sourceTag = sourceTag;
        this.relatedCallback = null;
    }

    @Override
    @NonNull
    public final String getSourceName() {
        return "clip_detail";
    }

    /**
     * Does nothing until both the entry and the view exist. Once they do, it sets up the video,
     * the controls and the toolbar from the entry's video data.
     */
    @Override
    public final void updateViews() {
        if (feedItem == null) {
            return;
        }
        if (!isAttached()) {
            return;
        }
        super.updateViews();
        ClipPost feedData = feedItem.data;
        // A live clip hides the favorite container. The overflow menu leaves out the favorite
        // entries for live clips too.
        if (feedData.video.isLive() && actionbarFavContainer != null) {
            actionbarFavContainer.setVisibility(View.GONE);
        }
        updateFavoriteIcon();
        videoControlView.mode = feedItem.data.video.isLive() ? VideoControl.MediaType.LIVE : VideoControl.MediaType.DETAIL;
        videoControlView.attachTo(appBarLayout);
        // All three views get the same ratio arguments, so the video, its status layer and its
        // control layer keep the same size.
        videoView.setAspectRatio(0.75f, feedData.video.width, feedData.video.height);
        if (feedData.thumbnail != null) {
            videoView.setPreviewImage(feedData.thumbnail.url, android.widget.ImageView.ScaleType.FIT_CENTER, null);
        }
        videoView.setVideoControlView(videoControlView);
        videoView.setDebugInfo(feedItem.data.debugInfo);
        videoStatusRatioLayout.setAspectRatio(0.75f, feedData.video.width, feedData.video.height);
        videoControlRatioLayout.setAspectRatio(0.75f, feedData.video.width, feedData.video.height);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        // The toolbar's bottom margin is the video height derived from the screen width, less 40
        // dp. Example: a 1080 px wide screen and a ratio of 1.5 raise the ratio to 1.7777778,
        // which gives 607 px; at a density of 2.625, 40 dp is 105 px, so the margin is 502 px.
        float ratio = Math.max(videoView.getAspectRatio(), 1.7777778f);
        params.bottomMargin = (int) (DimenUtil.getScreenWidth() / ratio) - (int) DimenUtil.dpToPx(40.0f);
        toolbar.setLayoutParams(params);
        // Links the control buttons to the page: liking, resetting the comment box, fullscreen,
        // and keeping flag 16 on the entry in step with play and pause.
        this.videoControlView.setButtonListener(new ControlButtonListener() {
            @Override
            public final boolean onDoubleClick() {
                // When the SIM flag check passes, a double tap does nothing here.
                if (DeviceInfo.isSimFlagEnabled()) {
                    return false;
                }
                if (getCommentAdapter().feedHost.isLoggedIn()) {
                    voteView.reset();
                }
                // The like sheet opens only for a post not yet liked. Its result comes back
                // through LikeSheetCallback, which redraws the page.
                if (feedItem != null && !feedItem.data.liked) {
                    AbstractClipDetailFragment.showLikeSheet(ClipDetailFragment.this.feedItem, true, getContext(), "clip_detail", getFeedItemCount(), new LikeSheetCallback(this, 0));
                }
                return false;
            }

            public final boolean onCommentClick() {
                // Clears any reply target and attached media, so the next comment is posted at the
                // top level.
                if (commentPostLayout != null) {
                    commentPostLayout.reset();
                }
                replyTarget = null;
                replyParent = null;
                mediaUri = null;
                return true;
            }

            @Override
            public final boolean onPlayClick() {
                if (feedItem != null) {
                    // Clearing flag 16 here matches onPlay. startPlayback reads the same flag to
                    // choose the prepare argument.
                    feedItem.clearFlag(16);
                }
                return false;
            }

            @Override
            public final boolean onFullscreenClick() {
                if (feedItem != null) {
                    FullscreenClipFragment.show(feedItem);
                }
                return true;
            }

            @Override
            public final void onPlay() {
                if (feedItem != null) {
                    feedItem.clearFlag(16);
                }
            }

            @Override
            public final void onPause() {
                if (feedItem != null) {
                    // Setting flag 16 on pause means a later startPlayback passes false as the
                    // prepare argument that reads !hasFlag(16).
                    feedItem.setFlag(16);
                }
            }
        });
        this.videoControlView.setControlVisibleChangedListener(new ControlsCallbacks.VisibilityListener() {

            @Override
            public final void onControlsHidden() {
                // The action bar is hidden with the controls only while flag 128 is set and the
                // entry's player is prepared.
                if (feedItem != null && feedItem.hasFlag(128) && getContext() != null) {
                    VideoPlayer2 player = FeedTypes.findPlayer(getContext(), feedItem);
                    if (player != null && player.isPrepared()) {
                        actionBarContainer.setVisibility(View.GONE);
                        // The snapshot button reappears only while the clip is playing and is
                        // downloadable.
                        if (player.isPlaying() && feedItem.data.isDownloadable()) {
                            snapshotLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public final void onControlsShown() {
                actionBarContainer.setVisibility(View.VISIBLE);
            }
        });
        // Paired with the removal in onDestroyView, which uses the same listener object.
        appBarLayout.addOnOffsetChangedListener(appBarOffsetListener);
        this.videoControlView.setVideoInfo((FeedItemData) feedItem.data);
        this.videoControlView.setVideoControlStateUpdatedListener(new ClipProgressListener(this, 1));
    }

    /**
     * Playback starts or resumes each time the page comes to the front. startPlayback itself skips
     * the work while flag 128 is set.
     */
    @Override
    public final void onResume() {
        super.onResume();
        startPlayback();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The comments controller is stored in overflowMenu. The callback is attached only if the
        // controller already exists by the time onCreate runs.
        CommentsController controller = overflowMenu;
        if (controller != null) {
            controller.listener = new CommentsController.CommentsCallback() {
                @Override
                public final void onLoaded() {
                    if (isAttached() && getView() != null) {
                        // Scrolling is posted to the view, so it runs after the loaded rows have
                        // been handed to the list.
                        getView().post(new CommentsRunnable(this, 4));
                    }
                }

                @Override
                public final void onTargetFound() {
                    // A highlight position of 0 or less counts as no target, so the app bar and
                    // the action bar stay as they are.
                    if (isAttached() && getCommentAdapter().highlightPosition > 0) {
                        if (appBarLayout != null) {
                            appBarLayout.setExpanded(false);
                        }
                        actionBarContainer.setVisibility(View.VISIBLE);
                        scheduleCommentRefresh();
                    }
                }
            };
        }
        // This guard keeps the listener from being registered twice if onCreate runs again before
        // onDestroy.
        if (eventListener == null) {
            eventListener = new ClipDetailEventListener();
            EventDispatcher2.register(eventListener);
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        appBarLayout = (AppBarLayout) root.findViewById(ViewIds.appbar);
        toolbar = (Toolbar) root.findViewById(ViewIds.toolbar);
        actionBarContainer = (ViewGroup) root.findViewById(ViewIds.actionbar);
        favoriteIcon = (StylingImageView) root.findViewById(ViewIds.actionbar_fav);
        videoView = (AspectRatioVideoView) root.findViewById(ViewIds.video);
        voteView = (BigVoteView) root.findViewById(ViewIds.vote_view);
        videoControlRatioLayout = (AspectRatioFrameLayout) root.findViewById(ViewIds.video_control_ratio_layout);
        videoStatusRatioLayout = (AspectRatioFrameLayout) root.findViewById(ViewIds.video_status_ratio_layout);
        AppBarLayout appBar = appBarLayout;
        NewsFeedBackend backend = com.opera.android.BaseFragment.getNewsFeedBackend();
        // Without an entry yet (the id-only constructor), the detail layout is chosen even if the
        // clip later turns out to be live.
        VideoControl.MediaType mediaType = (feedItem != null && feedItem.data.video.isLive()) ? VideoControl.MediaType.LIVE : VideoControl.MediaType.DETAIL;
        // The control layout follows the media type, as in the feed's clip rows.
        VideoControlView controls = new VideoControlView(appBar.getContext(), backend, mediaType,
                mediaType == VideoControl.MediaType.LIVE ? LayoutIds.layout_live_video_control : LayoutIds.layout_normal_video_control, false);
        controls.attachTo(appBar);
        controls.layoutHelper = new ControlLayoutHelper();
        this.videoControlView = controls;
        snapshotLayout = appBarLayout.findViewById(ViewIds.snapshot_layout);
        // An id-only page has no entry here, so the snapshot button starts hidden.
        if (feedItem != null && feedItem.data.isDownloadable()) {
            snapshotLayout.setVisibility(View.VISIBLE);
        } else {
            snapshotLayout.setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public final void onDestroy() {
        // Without a context, none of the steps below run, the event listener included.
        if (getContext() == null) {
            return;
        }
        ObservableItemList relatedClips = getCommentAdapter().pendingList;
        if (relatedCallback != null && relatedClips != null && feedItem != null) {
            VideoPlayer2 player = FeedTypes.findPlayer(getContext(), feedItem);
            // Related clips are handed back only when a player was found and has played for a
            // positive elapsed time.
            if (player != null && player.getElapsedTime() > 0) {
                relatedCallback.onRelatedLoaded(relatedClips);
            }
        }
        if (eventListener != null) {
            EventDispatcher2.unregister(eventListener);
        }
        this.eventListener = null;
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // appBarLayout is nulled after the removal, so onDataChanged does nothing until the view
        // is created again.
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(appBarOffsetListener);
            appBarLayout = null;
        }

        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(ViewIds.actionbar_arrow_container).setOnClickListener(new BackClickListener(this));
        // Related clips are requested only for entry-based pages, and only once per data source: a
        // pendingList that is already set skips the request.
        if (relatedCallback != null && getCommentAdapter().pendingList == null) {
            ClipDetailDataSource dataSource = getCommentAdapter();
            Context context = view.getContext();
            if (feedItem != null) {
                FeedHost feedHost = getCommentAdapter().feedHost;
                final ClipPost clip = feedItem.data;
                final String feedId = feedItem.id;
                feedHost.loadRelatedClips(feedId, clip.id, clip.payload, new RelatedClipsCallback(dataSource, context));
            }
        }
        // The post and media actions show only when no reply target is set and no media is
        // attached.
        setActionsVisible(this.replyTarget == null && this.mediaUri == null);
        snapshotLayout.setOnClickListener(new SnapshotClickListener(this, 1));
    }

    /**
     * Scales the player's surface by how far the app bar has scrolled: (video height + app bar
     * top) / video height. Example: a 600 px video with the app bar at top -150 gives 450 / 600 =
     * 0.75, and an unscrolled bar gives 1.0.
     */
    public final void adjustVideoScale(@NonNull OwnerState player) {
        if (isAttached() && videoView != null && feedItem != null) {
            float scale = ((float) (videoView.getHeight() + appBarLayout.getTop())) / ((float) videoView.getHeight());
            AspectRatioTextureView surface = player.surface;
            if (surface != null) {
                ScaleType scaleType = surface.getScaleType();
                // A surface with no scale type is treated as NONE when the scale is applied.
                ScaleType applied = scaleType == null ? ScaleType.NONE : scaleType;
                player.surface.scaleState.apply(player.surface, applied, scale);
            }
        }
    }

    /**
     * Picks the filled or outline favorite glyph from the post's favorite field. It also rebinds
     * actionListener, so both show the same state.
     */
    public final void updateFavoriteIcon() {
        if (feedItem == null) {
            return;
        }
        favoriteIcon.setImageDrawable(DrawableUtils.getDrawable(getContext(), feedItem.data.favorite ? ResourceIds3.glyph_feed_news_browser_favored : ResourceIds3.glyph_feed_news_browser_favorite));
        if (actionListener != null) {
            actionListener.bind((FeedItemData) feedItem.data);
        }
    }

    @Override
    public final int getLayoutResId() {
        return LayoutIds.fragment_clip_detail;
    }

    @Override
    @Nullable
    public final String getFeedId() {
        return "clip_page_detail";
    }

    /**
     * The overflow menu is rebuilt from the current post on every tap of its button.
     */
    @Override
    public final void onClick(View v) {
        super.onClick(v);
        if (feedItem == null) {
            return;
        }
        if (v.getId() == ViewIds.actionbar_menu_container) {
            // Menu order is share, then favorite or remove-favorite (not for live clips), then
            // download (only if downloadable), then report, then extraMenuItems. Example: a
            // favorited, downloadable, non-live clip with no extras gives four entries; a live
            // clip that cannot be downloaded gives two.
            boolean isLive = feedItem.data.video.isLive();
            if (feedItem != null && getContext() != null) {
                ArrayList<MenuItem> menuItems = overflowItems;
                // Cleared first, so repeated taps do not pile up duplicate entries.
                menuItems.clear();
                menuItems.add(new MenuItem(ResourceIds3.glyph_clip_post_menu_share, MenuItem.Action.SHARE_MENU, StringIds.tooltip_share));
                if (!isLive) {
                    if (((FeedItemData) feedItem.data).favorite) {
                        int iconRes = ResourceIds3.glyph_clip_post_menu_remove_favorite;
                        MenuItem.Action action = MenuItem.Action.REMOVE_FAVORITE_MENU;
                        int textRes = StringIds.remove_favorite;
                        menuItems.add(new MenuItem(iconRes, action, textRes));
                    } else {
                        int iconRes = ResourceIds3.glyph_clip_post_menu_favorite;
                        MenuItem.Action action = MenuItem.Action.FAVORITE_MENU;
                        int textRes = StringIds.favorite;
                        menuItems.add(new MenuItem(iconRes, action, textRes));
                    }
                }
                if (feedItem.data.isDownloadable()) {
                    menuItems.add(new MenuItem(ResourceIds3.glyph_clip_post_menu_download, MenuItem.Action.DOWNLOAD_MENU, StringIds.download_button));
                }
                menuItems.add(new MenuItem(ResourceIds3.glyph_clip_post_menu_report, MenuItem.Action.REPORT_MENU, StringIds.comments_report_abuse));
                menuItems.addAll(extraMenuItems);
                if (popupWindow == null) {
                    // The menu is inflated with the app bar overlay theme and given a 54% black
                    // background.
                    View content = LayoutInflater.from(new ContextThemeWrapper(getContext(), StyleIds.Social_AppBarOverlay)).inflate(LayoutIds.menu_dialog, null);
                    content.setBackgroundResource(ColorResources2.black_54);
                    RecyclerView menuList = (RecyclerView) content.findViewById(ViewIds.menu_list);
                    menuList.setLayoutManager(new LinearLayoutManager(getContext()));
                    MenuAdapter menuAdapter = new MenuAdapter(menuItems);
                    menuList.setAdapter(menuAdapter);
                    // A full-screen, focusable popup. A tap
                    // on the background dismisses it.
                    PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    popupWindow = popup;
                    popup.setContentView(content);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setClippingEnabled(false);
                    popupWindow.setFocusable(true);
                    // Tapping the dimmed background, outside the menu list, dismisses the popup.
                    content.setOnClickListener(new DissmisListener(this, 0));
                    popupWindow.setOnDismissListener(new PopupDismissListener(this));
                    // A popup built just above is not yet showing, so this branch shows it across
                    // the screen, anchored on the list.
                    if (!popupWindow.isShowing()) {
                        popupWindow.showAtLocation(recyclerView, Gravity.START, 0, 0);
                    } else {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    // The click listener is attached after the adapter is already on screen.
                    menuAdapter.listener = new ClipMenuClickListener(this);
                }
            }
        }
    }

    /**
     * Handles actions from list rows by name. After the switch, super.onItemAction runs for every
     * action except "jump_social_user" with no entry, which returns before reaching it.
     */
    @Override
    public final void onItemAction(@NonNull ActionTarget<ListItem2<?>> target, @NonNull View trigger, @NonNull ListItem2<?> listItem2, @NonNull String action) {
        FeedHost backend = getCommentAdapter().feedHost;
        if (getContext() == null) {
            return;
        }
        switch (action) {
            case "follow": {
                Object data = listItem2.data;
                if (data instanceof ClipPost) {
                    UserInfo author = ((ClipPost) data).author;
                    BaseListener.follow(getContext(), listItem2, "video_fragment_user", this, author, new FollowDoneCallback(this, author), getFeedItemCount());
                }
                break;
            }
            case "holder": {
                AdFlags type = listItem2.type;
                // Only clip and live-clip rows that are KeyedEntry instances open the player.
                // Other rows fall through to super.
                if (type != AdFlags.CLIP && type != AdFlags.CLIP_LIVE || !(listItem2 instanceof KeyedEntry)) {
                    break;
                }
                KeyedEntry entry = (KeyedEntry) listItem2;
                ClipPlayerFragment playerFragment = new ClipPlayerFragment(entry, null, ClipPlayerFragment.Transition.Style.SLIDE, StringIds.up_next);
                // Reports the open as a click from the clip detail page before the player page is
                // shown.
                com.opera.android.BaseFragment.getNewsFeedBackend().reportPlayback(5, entry, "click", "clip_detail");
                DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(playerFragment, false));
                break;
            }
            case "child_click":
                // Row taps inside a group (related users or tags) open a page only when the row
                // holder's selected action is "holder".
                if (target instanceof BaseFeedViewHolder) {
                    BaseFeedViewHolder feedHolder = (BaseFeedViewHolder) target;
                    AdFlags adFlags = listItem2.type;
                    if (adFlags == AdFlags.CLIP_RELATED_USERS) {
                        ListItem2 item = feedHolder.getItemOfType(UserInfo.class);
                        if (item == null || !"holder".equals(feedHolder.selectedAction)) {
                            break;
                        }
                        DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new ClipUserPostsFragment((UserInfo) item.data), false));
                        break;
                    }
                    if (adFlags == AdFlags.CLIP_TAGS) {
                        ListItem2 tagItem = feedHolder.getItemOfType(TagData.class);
                        if (tagItem == null || !"holder".equals(feedHolder.selectedAction)) {
                            break;
                        }
                        // The tag page is created with true and the user page with false as the
                        // second argument of create.
                        DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new TagDetailFragment((TagData) tagItem.data), true));
                    }
                }
                break;
            case "comment_video_seek":
                SquadPostDetailFragment.seekVideoToComment(trigger, listItem2, feedItem, new CommentSeekCallback(this, 2));
                break;
            // Hiding related users needs a login. Without one, a login starts instead and the row
            // is left as it is.
            case "video_hide_related_users": {
                if (!backend.isLoggedIn()) {
                    if (getContext() == null) {
                        break;
                    }
                    getCommentAdapter().feedHost.login(new FollowUserLoginCallback(this), getContext(), "follow_user");
                    break;
                }
                ClipDetailDataSource holder = getCommentAdapter();
                // Clears the flag that the show action sets, then removes the related-users row
                // only if it sits directly after this row. Example: a row at index 2 in a list of
                // 5 checks index 3.
                listItem2.clearFlag(1073741824);
                holder.refreshItem(listItem2);
                ArrayList items = holder.items;
                int at = items.indexOf(listItem2);
                if (at >= 0) {
                    int next = at + 1;
                    if (next >= items.size()) {
                        break;
                    }
                    ListItem2 nextItem = (ListItem2) holder.getItem(next);
                    if (nextItem.type == AdFlags.CLIP_RELATED_USERS) {
                        holder.remove(nextItem);
                    }
                }
                break;
            }
            case "jump_social_user":
                // Opens the author's posts only from the author row, and not for a restricted
                // author.
                if (listItem2.type == AdFlags.CLIP_USER) {
                    Object data = listItem2.data;
                    if (data instanceof ClipPost) {
                        // Returns rather than breaks, so super.onItemAction is skipped in this
                        // case.
                        if (feedItem == null) {
                            return;
                        }
                        UserInfo author = ((ClipPost) data).author;
                        if (author.restricted) {
                            break;
                        }
                        com.opera.android.BaseFragment.getNewsFeedBackend().reportPlayback(5, feedItem, "click_author", "clip_detail");
                        DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new ClipUserPostsFragment(author), false));
                    }
                }
                break;
            case "video_show_related_users": {
                if (!backend.isLoggedIn()) {
                    if (getContext() == null) {
                        break;
                    }
                    getCommentAdapter().feedHost.login(new FollowUserLoginCallback(this), getContext(), "follow_user");
                    break;
                }
                // With cached related users, it sets flag 1073741824 and inserts a related-users
                // row just after this row. Example: this row at index 0 puts the new row at index
                // 1.
                ClipDetailDataSource dataSource = getCommentAdapter();
                ArrayList<UserInfo> relatedUsers = dataSource.relatedUsers;
                if (!relatedUsers.isEmpty()) {
                    listItem2.setFlag(1073741824);
                    dataSource.refreshItem(listItem2);
                    final ArrayList<ListItem2> relatedUserClips = new ArrayList<>();
                    for (UserInfo userInfo : relatedUsers) {
                        relatedUserClips.add(new ListItem2(AdFlags.CLIP_USER, UUID.randomUUID().toString(), userInfo));
                    }
                    dataSource.insertItem(dataSource.items.indexOf(listItem2) + 1, new ListItem2<>(AdFlags.CLIP_RELATED_USERS, UUID.randomUUID().toString(), new ObservableItemList(relatedUserClips)));
                    break;
                }
                // With no cached users, it sets the MIN_VALUE flag and asks the server for
                // recommended users for the stored author instead. Nothing is asked when no author
                // is stored.
                listItem2.setFlag(Integer.MIN_VALUE);
                dataSource.refreshItem(listItem2);
                UserInfo author = dataSource.author;
                if (author == null) {
                    break;
                }
                dataSource.feedHost.loadRecommendedUsers(author.userId, (FeedAdapter.ApiCallback) new ClipRelatedUsersCallback(dataSource, listItem2));
                break;
            }
            default:
                break;
        }
        super.onItemAction(target, trigger, listItem2, action);
    }

    /**
     * Wraps the caller's callback. Each successful reload also asks for this post's "up next"
     * clips, and errors pass straight through.
     */
    @Override
    public final void reloadFeed(@Nullable ItemDataSource.ListResultListener callback) {
        final FeedLoader.Callback loadCallback = (FeedLoader.Callback) callback;
        super.reloadFeed(new ItemDataSource.ListResultListener() {
            @Override
            public final void onItemsLoaded(@NonNull List<ListItem2<?>> result) {
                ClipDetailDataSource dataSource = getCommentAdapter();
                final ListItem2 item = ClipDetailFragment.this.feedItem;
                if (item != null) {
                    final ClipPost post = (ClipPost) item.data;
                    final String postId = post.id;
                    UpNextCallback upNextCallback = new UpNextCallback(dataSource);
                    FeedHost feedHost = dataSource.feedHost;
                    // Request the "up next" clips for this post
                    if (FeedHost.checkEndpoint(feedHost.endpoint, upNextCallback)) {
                        SocialApi request = feedHost.apiFactory.create(feedHost.endpoint, feedHost.account);
                        if (request.checkReady(upNextCallback)) {
                            Uri.Builder builder = request.baseUri().appendEncodedPath("clip/v1/video/posts/up_next/" + item.id);
                            SocialApi.appendSourceParams(builder, post.payload, postId);
                            // Asks for the first page: the paging key is built with false and a
                            // null cursor.
                            SocialApi.Request socialRequest = request.pagedRequest(builder, false, null, request.pagingBody(SocialApi.pagingKey(false, null)));
                            SocialApi.ResponseHandler handler = new SocialApi.ResponseHandler<>(new ResponseParsers.PostList(), request.new PostsResponseCallback(upNextCallback));
                            // The request is queued and answered later, so the reload result below
                            // is forwarded before the up-next clips arrive.
                            request.dispatcher.enqueue(socialRequest, handler, upNextCallback);
                        }
                    }
                }
                if (loadCallback != null) {
                    loadCallback.onLoaded(result);
                }
            }

            @Override
            public final void onError(int errorCode, @Nullable String message) {
                if (loadCallback != null) {
                    loadCallback.onError(errorCode, message);
                }
            }
        });
    }

    @Override
    @NonNull
    public final ItemDataSource getItemList() {
        return getCommentAdapter();
    }

    /**
     * Creates the data source on first use and stores it in overflowMenu, so every later call
     * returns the same instance. The cast expects overflowMenu to hold that type.
     */
    @Override
    @NonNull
    public final ClipDetailDataSource getCommentAdapter() {
        if (overflowMenu == null) {
            overflowMenu = new ClipDetailDataSource();
        }
        return (ClipDetailDataSource) overflowMenu;
    }

    @Override
    public final void onStop() {
        if (isAttached() && recyclerView != null) {
            recyclerView.setActiveEnable(false);
        }
        // Lets each refreshable row refresh itself before the page stops.
        for (ListItem2 item : (ArrayList<ListItem2>) getCommentAdapter().items) {
            if (item instanceof ListItem2.Refreshable) {
                ((ListItem2.Refreshable) item).onRefresh();
            }
        }
        // The player is torn down only while flag 128 is set; markStopped is called before the
        // player is looked up.
        if (feedItem != null && feedItem.hasFlag(128) && getContext() != null) {
            feedItem.markStopped();
            VideoPlayer2 player = FeedTypes.findPlayer(getContext(), feedItem);
            if (player != null) {
                player.setPlaybackState(VideoPlayer2.State.INACTIVE);
                if (player instanceof OwnerState) {
                    ((OwnerState) player).listeners.cover = null;
                }
                player.detach(videoView);
                player.release();
            }
        }
        // The entry is released on every stop, whether or not a player was torn down.
        if (feedItem != null) {
            feedItem.release();
        }
        super.onStop();
    }

    public final void startPlayback() {

        // Only runs while flag 128 is clear, with the pool's player for the entry (the list's, or a
        // new one); onStop tears the player down only when the flag is set.
        if (feedItem != null && !feedItem.hasFlag(128) && getContext() != null) {
            final VideoPlayer2 player = FeedTypes.obtainPlayer(getContext(), feedItem);
            if (player == null) {
                return;
            }
            if (player instanceof OwnerState) {
                OwnerState localPlayer = (OwnerState) player;
                // FIT_BOTTOM is stored as pending when there is no surface yet, otherwise it is
                // set on the surface straight away.
                ScaleType scaleType = ScaleType.FIT_BOTTOM;
                AspectRatioTextureView surface = localPlayer.surface;
                // Without a surface yet, the scale type is applied once it is created
                if (surface == null) {
                    localPlayer.pendingScaleType = scaleType;
                } else {
                    surface.setScaleType(scaleType);
                }
                localPlayer.listeners.cover = new VideoScaleCallback(this, localPlayer);
            }
            // The controls' auto-hide task is posted to run 7 seconds after playback starts.
            videoControlView.postDelayed(videoControlView.autoHideTask, 7000L);
            // The sixth argument is false whenever flag 16 is set, which onPause does, so a clip
            // paused before is prepared with that argument off.
            player.prepare(feedItem, videoView, videoControlView, true, !feedItem.hasFlag(16), false, 2, 5);
            player.setPlaybackState(VideoPlayer2.State.ACTIVE);
            feedItem.markPlaying();
            // The control and status layers are shown only once a player has been prepared.
            videoControlRatioLayout.setVisibility(View.VISIBLE);
            videoStatusRatioLayout.setVisibility(View.VISIBLE);
            if (actionListener != null) {
                actionListener.bind((FeedItemData) feedItem.data);
            }
            VideoHandlers.PlayerHandler playback = videoControlView.playerHandler;
            if (playback != null) {
                TextView positionText = videoControlView.currentTimeView;
                if (positionText != null) {
                    // The player's position in milliseconds is turned into whole seconds for the
                    // label. Example: 65400 ms gives 65.
                    positionText.setText(TimeFormatter.formatDuration(playback.getCurrentPosition() / 1000));
                }
            }
        }
    }

    @Override
    public final void registerItemTypes(@NonNull FeedAdapter4<ListItem2<?>> adapter) {
        super.registerItemTypes(adapter);
        adapter.registerViewFactory(AdFlags.PLACE_HOLDER, ItemHolders.PLACEHOLDER_FACTORY);
        adapter.registerViewFactory(AdFlags.CLIP_USER, SocialUserViewHolder.FACTORY);
        adapter.registerViewFactory(AdFlags.CLIP_DESCRIPTION, DescriptionViewHolder.DEFAULT_HELPER);
        adapter.registerViewFactory(AdFlags.CLIP_RELATED_USERS, RelatedUsersHolder.FACTORY);
        adapter.registerViewFactory(AdFlags.LABEL, LabelItemView.factory);
        adapter.registerViewFactory(AdFlags.CLIP, ClipViewHolder.FACTORY);
        adapter.registerViewFactory(AdFlags.CLIP_LIVE, ClipViewHolder.LIVE_FACTORY);
        adapter.registerViewFactory(AdFlags.CLIP_TAGS, ClipPostsFragment.FACTORY);
        // Comment row factories are registered only when an entry exists, and both use the video's
        // groupId.
        if (feedItem != null) {
            int commentType = this.feedItem.data.video.groupId;
            adapter.registerViewFactory(AdFlags.COMMENT, new CommentViewHolderFactory(commentType));
            adapter.registerViewFactory(AdFlags.COMMENT_REPLY, new CommentViewHolderFactory(commentType));
        }
    }

    /**
     * The lite completion layout is shown for non-live clips and for pages with no entry yet,
     * never for live clips.
     */
    public final void showLiteComplete() {
        if (feedItem == null || !feedItem.data.video.isLive()) {
            videoControlView.showCompleteLayout(LayoutIds.layout_video_lite_complete, new PullStateUpdater(this, 0));
        }
    }
    /** The result of the like sheet opened from the video: the page shows the post's state again, a failure with a toast. */
    public final class LikeSheetCallback implements Consumer2<Object> {
        @NonNull
        public final Object source;
        public final int kind;

        public LikeSheetCallback(@NonNull Object source, int kind) {
            this.source = source;
            this.kind = kind;
        }

        @Override
        public void accept(Object result) {
            updateViews();
            // The page is always redrawn. A toast appears only for an ApiResult whose code is not
            // -5, and only while the fragment is active and has a context.
            if (result instanceof ApiResult && ((ApiResult) result).code != -5 && isActive() && getContext() != null) {
                Toast2.make(getContext(), StringIds.text_for_bind_fail, Toast2.DEFAULT_DURATION).show(false);
            }
        }
    }

    /** Posted once comments are loaded (kind 4): the list goes to the comment the page was opened for, if one was found. */
    public final class CommentsRunnable implements Runnable {
        @NonNull
        public final Object source;
        public final int kind;

        public CommentsRunnable(@NonNull Object source, int kind) {
            this.source = source;
            this.kind = kind;
        }

        @Override
        public void run() {
            // Scrolls to the highlighted comment only if its position is above 0, so position 0
            // never scrolls.
            if (isAttached() && getCommentAdapter().highlightPosition > 0) {
                scrollToPosition(getCommentAdapter().highlightPosition);
            }
        }
    }
}
