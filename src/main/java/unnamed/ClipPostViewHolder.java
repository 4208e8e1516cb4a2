/*
 * A clip row in the news feed built on VideoPostViewHolder. It binds the author, avatar and mask
 * state, creates the like, dislike and share buttons, and starts and stops playback as the row
 * becomes active or inactive. hasRecordings starts playback, either through the superclass in
 * inline mode or through a shared player from FeedTypes. isRecording stops it and puts back the
 * info overlay. Item flag 1024 marks active playback: onPlaybackActivated sets it, isRecording
 * clears it, and bind reads it to show or hide the full mask. The runnables created in
 * bindClickListeners are posted on itemView, and clearPendingCallbacks removes them before new
 * work is queued and on unbind.
 */
package unnamed;

import com.opera.android.settings.SettingsManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.custom_views.ExplodeWidget;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.social.media.widget.AspectRatioVideoView;
import com.opera.android.news.social.media.widget.ScrollFullscreenVideoControl;
import com.opera.android.news.social.media.widget.VideoControl;
import com.opera.android.news.social.media.widget.VideoControlView;
import com.opera.android.news.social.widget.FeedRecyclerViewWithMask;

public class ClipPostViewHolder extends VideoPostViewHolder implements FeedRecyclerViewWithMask.MaskedItem {

    public static final PayloadMapper ALIGN_START = new PayloadMapper(0);

    public static final ViewHolderFactory3 ALIGN_CENTER = new ViewHolderFactory3(0);

    /**
     * Created in bindClickListeners and posted by onVideoCompleted 2000 ms after a clip ends,
     * outside inline playback.
     */
    @Nullable
    public DispatchRunnable hideControlsRunnable;

    /**
     * Posted at once by onVideoCompleted outside inline playback.
     */
    @Nullable
    public DispatchRunnable17 likeAnimationRunnable;

    /**
     * Run directly at the start of hasRecordings, after pending callbacks are cleared.
     */
    @Nullable
    public TaskRunnable4 dislikeAnimationRunnable;

    /**
     * Run directly as the first step of isRecording.
     */
    @Nullable
    public SwitchRunnable autoPlayRunnable;

    /**
     * Run directly by isRecording after flag 1024 is cleared. It is never posted, so
     * clearPendingCallbacks does not remove it.
     */
    @Nullable
    public OfflineRefreshAction pauseRunnable;

    /**
     * Run directly by onPlaybackActivated after flag 1024 is set.
     */
    @Nullable
    public ViewHolderTask resumeRunnable;

    /**
     * Posted by hasRecordings with a 2000 ms delay on every call.
     */
    @Nullable
    public DeferredTask delayedPlayRunnable;

    /**
     * Created in bindClickListeners and removed from itemView's queue by clearPendingCallbacks.
     */
    @Nullable
    public ActionRunnable2 stopRunnable;

    /**
     * Fader over the whole row. bind sets it from flag 1024 and setMaskShown sets it directly.
     */
    @Nullable
    public ViewFader maskAll;

    /**
     * Faded out over 300 ms by isRecording. It is set only together with maskBottom and
     * maskComment.
     */
    @Nullable
    public ViewFader maskTop;

    @Nullable
    public ViewFader maskBottom;

    @Nullable
    public ViewFader maskComment;

    /**
     * Fixed at 3 in the constructor and passed as the last argument when attaching the player in
     * hasRecordings.
     */
    @NonNull
    public final int mediaPosition;

    /** The clip's info over the video, hidden while the clip plays; not every layout has it. */
    @Nullable
    public final View infoOverlay;

    /** The row's share button ("post_cinema_share", ItemClickListener kind 0); not every layout has it. */
    @Nullable
    public final View actionView;

    /** The row's video controls, which a like made on the row shows for a moment (PostCallbacks). */
    @Nullable
    public final View controls;

    /** Fades the row's video controls (PostCallbacks, after a like). */
    @Nullable
    public final ViewFader hideTask;

    /**
     * Builds the mask faders, removes the bottom offset from the video view, and sets up the
     * fields that the playback methods read later.
     */
    public ClipPostViewHolder(@NonNull final View view, final int layout, final int flags, final boolean inGrid, @NonNull final VideoControl.MediaType type) {
        super(view, layout, flags, inGrid, false, type);

        // Works for every media type. When the layout has no mask_all view, bind and setMaskShown
        // leave the mask alone.
        final View maskAllTmp = view.findViewById(ViewIds.mask_all);
        if (maskAllTmp != null) {
            maskAll = new ViewFader(maskAllTmp, ViewFader.Property.Alpha);
        }
        // Top, bottom and comment masks are skipped for FULLSCREEN and need all three views. If
        // any is missing, all stay null and isRecording skips the fade.
        if (type != VideoControl.MediaType.FULLSCREEN) {
            final View maskTopTmp = view.findViewById(ViewIds.mask_top);
            final View maskBottomTmp = view.findViewById(ViewIds.mask_bottom);
            final View maskCommentTmp = view.findViewById(ViewIds.mask_comment);
            if (maskTopTmp != null && maskBottomTmp != null && maskCommentTmp != null) {
                final ViewFader.Property alpha = ViewFader.Property.Alpha;
                maskTop = new ViewFader(maskTopTmp, alpha);
                maskBottom = new ViewFader(maskBottomTmp, alpha);
                maskComment = new ViewFader(maskCommentTmp, alpha);
            }
        }

        // Sets bottomOffset to 0 and copies it into the bottom margin of every FrameLayout child.
        // For example, a child with a 24 px bottom margin ends up with 0, so nothing leaves room
        // below the video.
        if (videoView != null && videoView instanceof AspectRatioVideoView) {
            AspectRatioVideoView videoViewTmp = (AspectRatioVideoView) videoView;
            videoViewTmp.bottomOffset = 0;
            for (int i = 0; i < videoViewTmp.getChildCount(); i++) {
                View childView = videoViewTmp.getChildAt(i);
                if (childView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
                    layoutParams.bottomMargin = videoViewTmp.bottomOffset;
                    childView.setLayoutParams(layoutParams);
                }
            }
        }

        // hasRecordings reads this to decide whether to run onReadyAction or to schedule an
        // auto-stop.
        canAutoPlay = true;

        mediaPosition = 3;
        infoOverlay = view.findViewById(ViewIds.video_info_layout);
        actionView = view.findViewById(ViewIds.share);
        // Only a control that is itself a View can be faded, so hideTask is null whenever controls
        // is null.
        controls = videoControlView instanceof View ? (View) videoControlView : null;
        hideTask = controls == null ? null : new ViewFader(controls, ViewFader.Property.Alpha);

        if (likeController != null) {
            // This runs after the superclass constructor, so the cinema text colour replaces the
            // default colour the like button was built with.
            likeController.defaultColor = ContextColors.getColor(view.getContext(), ColorResources2.new_social_cinema_bottom_text_default);
        }
    }

    @Override
    @Nullable
    public final ReactionButton createDislikeController() {
        // Returns null when the layout has no dislike icon. The clickable area is dislikeLayout
        // when present, otherwise the icon itself, and the button uses the cinema text colour as
        // its default.
        if (dislikeIcon != null) {
            ExplodeWidget dislikeEffect = itemView.findViewById(ViewIds.dislike_effect);
            ReactionButton button = new ReactionButton((dislikeLayout == null ? dislikeIcon : dislikeLayout), dislikeIcon, dislikeCount, dislikeEffect,
                    ResourceIds3.glyph_list_dislike_arrow, ResourceIds3.glyph_list_dislike_arrow,
                    ResourceIds3.glyph_list_dislike_cinema_selected_arrow, ResourceIds3.glyph_list_dislike_cinema_selected_arrow,
                    false, false, true);
            button.defaultColor = ContextColors.getColor(itemView.getContext(), ColorResources2.new_social_cinema_bottom_text_default);
            return button;
        }
        return null;
    }

    @Override
    @Nullable
    public final ReactionButton createLikeController() {
        // Returns null when the layout has no like icon. Unlike the dislike button, its default
        // colour is the clip bottom-button colour.
        if (likeIcon == null) {
            return null;
        }

        ExplodeWidget likeEffect = itemView.findViewById(ViewIds.like_effect);
        ReactionButton button = new ReactionButton(likeLayout == null ? likeIcon : likeLayout, likeIcon, likeCount, likeEffect,
                ResourceIds3.glyph_list_like_arrow, ResourceIds3.glyph_list_like_arrow,
                ResourceIds3.glyph_list_like_selected_arrow, ResourceIds3.glyph_list_like_selected_arrow,
                false, true, true);
        button.defaultColor = ContextColors.getColor(itemView.getContext(), ColorResources2.clip_video_bottom_button_default_color);
        return button;
    }

    @Override
    public final boolean isPlayerInList() {
        return true;
    }

    @Override
    public final boolean canStartPlayback() {
        // Playback may start only for a bound item without flag 16 when both autoplay checks pass.
        // For example, an item carrying flag 16 returns false even with autoplay on.
        return ClipPostViewHolder.this.item != null && !((ListItem2) ClipPostViewHolder.this.item).hasFlag(16) && isAutoPlayEnabled()
                && VideoSettings.isAutoPlayAllowed();
    }

    @Override
    @NonNull
    public final VideoControl createVideoControlView() {
        // Only SCROLL_FULLSCREEN gets the scroll control. Every other type gets VideoControlView,
        // using the live layout for LIVE and the normal layout otherwise.
        if (videoType == VideoControl.MediaType.SCROLL_FULLSCREEN) {
            return new ScrollFullscreenVideoControl(itemView.getContext(), getNewsFeedBackend());
        } else {
            return new VideoControlView(itemView.getContext(), getNewsFeedBackend(), videoType, videoType.equals(VideoControl.MediaType.LIVE) ? LayoutIds.layout_live_video_control : LayoutIds.layout_normal_video_control, false);
        }
    }

    /** Shows the row's video controls. */
    public final void showControls(@NonNull View controls) {
        // A VideoControlView shows its controls through its own method, and any other view is
        // simply made visible.
        if (controls instanceof VideoControlView) {
            ((VideoControlView) controls).showControls(true);
        } else {
            controls.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean showDoubleClickGuide() {
        return false;
    }

    @Override
    public final void onPlayerChanged(@Nullable androidx.media3.common.Format player) {
        if (ClipPostViewHolder.this.item == null) {
            return;
        }
        if (!(ClipPostViewHolder.this.item instanceof KeyedEntry)) {
            return;
        }
        final NewsFeedBackend backend = getNewsFeedBackend();
        final VideoPlayer2 playerController = FeedTypes.findPlayer(backend.context,
                (KeyedEntry) ClipPostViewHolder.this.item);
        final FeedbackTracker feedbackTracker = backend.feedTracker;
        // With a player, the event carries its position, duration and the clip length. The trigger
        // is "auto" when the source type is 1 and "click" otherwise. The play source is described
        // unless it is 0. The old resolution comes from the player's format and the new one from
        // the argument.
        if (playerController != null) {
            final FeedItemData data = (FeedItemData) ((KeyedEntry) ClipPostViewHolder.this.item).payload;
            feedbackTracker.enqueueClickEvent(new FeedbackTracker.VideoTrackSwitchEvent(data,
                    playerController.getCurrentPosition(),
                    playerController.getDuration(),
                    ((KeyedEntry) ClipPostViewHolder.this.item).getVideoLength(),
                    playerController.getSourceType() == 1 ? "auto" : "click",
                    playerController.getPlaySource() == 0 ? null : PathBuilder.describe(playerController.getPlaySource()),
                    NewsFeedBackend.formatResolution(playerController.getVideoFormat()),
                    NewsFeedBackend.formatResolution(player)));
        } else {
            // With no player, the event carries zeros and the fixed value "Immersive" in the
            // play-source slot.
            final FeedItemData data = (FeedItemData) ((KeyedEntry) ClipPostViewHolder.this.item).payload;
            feedbackTracker.enqueueClickEvent(new FeedbackTracker.VideoTrackSwitchEvent(data,
                    0L, 0L, 0L, null, "Immersive", null, null));
        }
    }

    @Override
    public final void bindVideo(@NonNull final ClipPost post) {
        super.bindVideo(post);
        if (videoView != null) {
            // Shows the clip thumbnail as a fit-centred preview until the video draws.
            videoView.setPreviewImage(post.video.thumbnail.url, ImageView.ScaleType.FIT_CENTER, null);
        }
    }

    @Override
    public final void bind(@NonNull ListItem2<ClipPost> item, boolean isRefreshPosterOnly) {
        ListItem2<ClipPost> data = item;
        super.bind(data, isRefreshPosterOnly);
        final ClipPost post = data.payload;

        if (userName != null) {
            // Limits the user name to the screen width minus a fixed margin, so long names cannot
            // push out the rest of the header.
            userName.setMaxWidth(DimenUtil.getScreenWidth() - DividerViewHolder.getDimensionPixelSize(DimenIds.post_user_name_max_width_margin));
        }

        if (avatar != null) {
            avatar.setDisplayFollow(false);
            avatar.bindUser(post.author);
        }

        if (avatarView != null) {
            // This avatar shows the logged-in user, not the post author. With no user or an empty
            // avatar URL, it falls back to the profile glyph.
            SocialUser loggedInUser = getNewsFeedBackend().userInfoSync.getLoggedInUser();
            if (loggedInUser != null && !TextUtils.isEmpty(loggedInUser.avatar)) {
                avatarView.load(loggedInUser.avatar);
            } else {
                avatarView.setImageDrawable(DrawableUtils.getDrawable(avatarView.getContext(), ResourceIds3.glyph_clip_post_profile_black));
            }
        }

        // Flag 128 hides the info overlay. Nothing in this method shows it again; isRecording does
        // that.
        if (data.hasFlag(128) && infoOverlay != null) {
            infoOverlay.setVisibility(View.GONE);
        }

        // Flag 524288 is one-shot. When set, it is cleared, and this bind skips the player
        // preload, the control reset and the mask update.
        if (data.hasFlag(524288)) {
            data.clearFlag(524288);
        } else {
            // Moves the player of this clip into the pending-active state.
            if (ClipPostViewHolder.this.item != null && FeedTypes.initialized && FeedTypes.getMode() != 0 && FeedTypes.isPreloadEnabled() && ClipPostViewHolder.this.item instanceof KeyedEntry && ((KeyedEntry) ClipPostViewHolder.this.item).payload instanceof ClipPost) {
                // The player state changes only when FeedTypes is initialized, its mode is not 0
                // and preload is enabled; a null player is skipped.
                final VideoPlayer2 videoPlayer = FeedTypes.obtainPlayer(itemView.getContext(), (KeyedEntry) ClipPostViewHolder.this.item);
                if (videoPlayer != null) {
                    videoPlayer.setPlaybackState(VideoPlayer2.State.PENDING_ACTIVE);
                }
            }

            // When the row is rebound with autoplay on, controls still shown get
            // updateControls(false). Both control types are checked because createVideoControlView
            // can return either.
            if (isAutoPlayEnabled()) {
                if (videoControlView instanceof VideoControlView && ((VideoControlView) videoControlView).controlsShown) {
                    ((VideoControlView) videoControlView).updateControls(false);
                }
                if (videoControlView instanceof ScrollFullscreenVideoControl && ((ScrollFullscreenVideoControl) videoControlView).controlsShown) {
                    ((ScrollFullscreenVideoControl) videoControlView).updateControls(false);
                }
            }
            if (maskAll != null) {
                // Flag 1024 is set by onPlaybackActivated and cleared by isRecording, so the full
                // mask is hidden while playback is active.
                maskAll.setVisible(!data.hasFlag(1024));
            }
        }
    }

    @Override
    public final void setMaskShown(boolean shown) {
        if (maskAll != null) {
            maskAll.setVisible(shown);
        }
    }

    /**
     * Needs the autoplay setting on, and inline playback off or a FeedTypes mode other than 0. For
     * example, setting on, inline on and mode 0 gives false, while the same with mode 1 gives
     * true.
     */
    public static boolean isAutoPlayEnabled() {
        return SettingsManager.getInstance().isVideoAutoplayEnabled() && (!VideoSettings.isInlinePlayback() || FeedTypes.getMode() != 0);
    }

    @Override
    public final void onUnbind() {
        clearPendingCallbacks();
        super.onUnbind();
    }

    @Override
    public void bindClickListeners(@NonNull ActionTarget.ActionTargetListener<ListItem2<ClipPost>> listener) {
        super.bindClickListeners(listener);

        hideControlsRunnable = new DispatchRunnable(0, this, listener);
        likeAnimationRunnable = new DispatchRunnable17(2, this, listener);
        dislikeAnimationRunnable = new TaskRunnable4(1, this, listener);
        autoPlayRunnable = new SwitchRunnable(0, this, listener);
        pauseRunnable = new OfflineRefreshAction(this, 1);
        resumeRunnable = new ViewHolderTask(this, 1);
        delayedPlayRunnable = new DeferredTask(3, this, listener);
        stopRunnable = new ActionRunnable2(0, this, listener);

        final String source = "clip_posts";

        if (likeController != null) {
            likeController.setup(NotificationKind.LIKE_CLIP, source,
                    new PostCallbacks(this, listener));
        }
        if (dislikeController != null) {
            dislikeController.setup(NotificationKind.LIKE_CLIP, source,
                    new DislikeClickListener(0, this, listener));
        }
        if (actionView != null) {
            actionView.setOnClickListener(new ItemClickListener(0, this, listener));
        }
    }

    @Override
    public final boolean hasRecordings() {
        clearPendingCallbacks();
        if (dislikeAnimationRunnable != null) {
            dislikeAnimationRunnable.run();
        }
        // This is posted before the item check, so it stays queued even when the method returns
        // false.
        itemView.postDelayed(delayedPlayRunnable, 2000);
        if (!(ClipPostViewHolder.this.item instanceof KeyedEntry) || !(((KeyedEntry) ClipPostViewHolder.this.item).payload instanceof ClipPost)) {
            return false;
        }
        // Duration, overlay and live icon are hidden before the autoplay check, so they stay
        // hidden when autoplay is off.
        if (durationView != null) {
            durationView.setVisibility(View.GONE);
        }
        if (infoOverlay != null) {
            infoOverlay.setVisibility(View.GONE);
        }
        if (liveIconView != null) {
            liveIconView.setVisibility(View.GONE);
        }
        boolean flag = false;
        if (!isAutoPlayEnabled()) {
            return false;
        }
        // In inline mode the superclass decides, and the row is marked active only if it
        // succeeded.
        if (VideoSettings.isInlinePlayback()) {
            flag = super.hasRecordings();
            if (flag) {
                onPlaybackActivated();
            }
        } else {
            final VideoPlayer2 playerController = FeedTypes.obtainPlayer(itemView.getContext(),
                    (KeyedEntry) ClipPostViewHolder.this.item);
            if (playerController == null) {
                return false;
            }
            if (videoView != null && ClipPostViewHolder.this.item instanceof KeyedEntry) {
                final ClipPost post = (ClipPost) ((KeyedEntry) ClipPostViewHolder.this.item).payload;
                // Seeks to the clip's duration value only when the player says it can, and passes
                // canStartPlayback so the player knows whether to continue.
                if (playerController.canSeekTo(post.video.duration)) {
                    playerController.onSeekComplete(post.video.duration, this, canStartPlayback());
                }
                // Attaches the player to this row's video view and controls, using mediaPosition
                // as the final argument.
                playerController.prepare((KeyedEntry) ClipPostViewHolder.this.item,
                        videoView, videoControlView, true, true, false,
                        1, mediaPosition);

                playerController.setPlaybackState(VideoPlayer2.State.ACTIVE);

                ((KeyedEntry) ClipPostViewHolder.this.item).clearFlag(65536);

                // Counts one playback for this post id each time the player is attached here.
                App.appCounters().recordPlayback(post.id);
            }
            // true even when there is no videoView, because the player was still obtained.
            flag = true;
            // Ready players run onReadyAction at once. Others get a 7000 ms auto-stop and a finish
            // callback. This step is skipped when canAutoPlay is false or the SIM flag is set.
            if (canAutoPlay && !DeviceInfo.isSimFlagEnabled()) {
                if (playerController.isPrepared()) {
                    if (onReadyAction != null) {
                        onReadyAction.run();
                    }
                } else {
                    playerController.scheduleAutoStop(7000L, true);
                    playerController.setFinishCallback(new LoadListener(this, 1));
                }
            }
            onPlaybackActivated();
        }
        return flag;
    }

    @Override
    public final boolean isRecording() {
        if (autoPlayRunnable != null) {
            autoPlayRunnable.run();
        }
        if (ClipPostViewHolder.this.item != null) {
            ((ListItem2) ClipPostViewHolder.this.item).clearFlag(1024);
        }
        if (pauseRunnable != null) {
            pauseRunnable.run();
        }
        // The three masks exist only as a set, so the fade runs only for non-fullscreen layouts
        // that have all of them.
        if (maskTop != null && maskBottom != null && maskComment != null) {
            clearPendingCallbacks();
            maskTop.animateVisible(300L, false);
            maskBottom.animateVisible(300L, false);
            maskComment.animateVisible(300L, false);
        }
        if (!(ClipPostViewHolder.this.item instanceof KeyedEntry) || !(((KeyedEntry) ClipPostViewHolder.this.item).payload instanceof ClipPost)) {
            return false;
        }
        final VideoPlayer2 playerController = FeedTypes.findPlayer(itemView.getContext(),
                (KeyedEntry) ClipPostViewHolder.this.item);
        // Only an active player is changed. It becomes inactive and is detached from this row's
        // video view, and it is paused only if it is still playing while the autoplay setting is
        // off.
        if (playerController != null && playerController.isActive()) {
            playerController.clearTimeoutAction();
            playerController.setPlaybackState(VideoPlayer2.State.INACTIVE);
            if (playerController.isPlaying() && !SettingsManager.getInstance().isVideoAutoplayEnabled()) {
                playerController.pause();
            }
            if (videoView != null) {
                playerController.detach(videoView);
            }
        }
        if (doubleClickGuide != null) {
            doubleClickGuide.setVisibility(View.GONE);
        }
        if (infoOverlay != null) {
            infoOverlay.setVisibility(View.VISIBLE);
        }
        if (liveIconView != null) {
            // Restores the live badge only for LIVE videos, undoing the hiding done in
            // hasRecordings.
            liveIconView.setVisibility(videoType == VideoControl.MediaType.LIVE ? View.VISIBLE : View.GONE);
        }
        return true;
    }

    /**
     * Removes every runnable this class posts on itemView. The pause and resume runnables are only
     * run directly, never posted.
     */
    public final void clearPendingCallbacks() {
        itemView.removeCallbacks(hideControlsRunnable);
        itemView.removeCallbacks(likeAnimationRunnable);
        itemView.removeCallbacks(dislikeAnimationRunnable);
        itemView.removeCallbacks(autoPlayRunnable);
        itemView.removeCallbacks(delayedPlayRunnable);
        itemView.removeCallbacks(stopRunnable);
    }

    @Override
    public final void onPlaybackActivated() {
        if (ClipPostViewHolder.this.item != null) {
            ((ListItem2) ClipPostViewHolder.this.item).setFlag(1024);
        }
        if (resumeRunnable != null) {
            resumeRunnable.run();
        }
    }

    @Override
    public final void onVideoCompleted() {
        clearPendingCallbacks();
        if (!VideoSettings.isInlinePlayback()) {
            itemView.postDelayed(hideControlsRunnable, 2000L);
            itemView.post(likeAnimationRunnable);
        }
    }
}
