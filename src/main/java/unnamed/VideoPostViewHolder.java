/*
 * Shows a clip post in a feed row: a video view with its control overlay, plus optional tag,
 * avatar, share, snapshot, duration and comment views, each skipped when the layout lacks it. The
 * constructor finds the views and builds the control view for the media type, bind fills them for
 * each post, and bindClickListeners wires buttons and gestures and stores the callbacks that later
 * actions report through. Playback uses a VideoPlayer2 found or obtained through FeedTypes:
 * hasRecordings starts or resumes it, startVideoPlayback prepares it, and isRecording detaches it.
 * Item flags 16 and 65536 carry state between the click listeners and these methods.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.custom_views.AsyncCircleImageView;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.BigVoteView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.social.media.widget.AspectRatioVideoView;
import com.opera.android.news.social.media.widget.VideoControl;
import com.opera.android.news.social.media.widget.VideoControlView;
import com.opera.android.news.social.media.widget.VideoView;
import com.opera.android.news.social.widget.AspectRatioSocialImageView;
import com.opera.android.news.social.widget.DoubleClickGuideView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class VideoPostViewHolder extends SocialPostViewHolder<ClipPost> implements
        VideoPlayer2.Listener {

    /**
     * Null when the layout has no ViewIds.video view; bindVideo, playback and the control button
     * listener are then skipped.
     */
    @Nullable
    public final VideoView videoView;
    /**
     * Always built by createVideoControlView in the constructor, so it is never null.
     */
    @NonNull
    public final VideoControl videoControlView;
    @Nullable
    public final BigVoteView likeDoubleClickView;
    @Nullable
    public final DoubleClickGuideView doubleClickGuide;
    @Nullable
    public final AsyncCircleImageView avatarView;
    /**
     * Chooses the control layout and whether the live icon or the duration label is shown.
     */
    @NonNull
    public final VideoControl.MediaType videoType;
    /**
     * Set by bindClickListeners; until then showDoubleClickGuide and showCommentGuide do nothing.
     */
    @Nullable
    public ActionTarget.ActionTargetListener<ListItem2<ClipPost>> actionCallbacks;
    @Nullable
    public final AsyncImageView tagHeadView;
    @Nullable
    public final StylingTextView tagNameView;
    /**
     * When false, bind leaves the tag views' visibility as the layout set it.
     */
    public final boolean showTagName;

    @Nullable
    public final StylingImageView snapShotView;
    @Nullable
    public final StylingImageView shareAppView;
    @Nullable
    public final StylingImageView shareFacebookView;
    @Nullable
    public final AsyncImageView previewImageView;

    @Nullable
    public final TextView durationView;
    @Nullable
    public final ImageView liveIconView;
    /**
     * When set, bind rebinds it with each post.
     */
    @Nullable
    public CompleteLayoutController completeLayoutController;
    /**
     * Both are created by bindClickListeners. startVideoPlayback runs them when auto-play is on
     * and the player is already prepared, and skips them while they are null.
     */
    @Nullable
    public BackgroundTask onReadyAction;
    @Nullable
    public DispatchRunnable3 onPlayAction;

    @Nullable
    public final View commentLayout2;
    /**
     * Alpha fader for commentLayout2, created only when that view exists.
     */
    @Nullable
    public ViewFader commentBar;
    /**
     * Starts true; startVideoPlayback runs its auto-play branch only while it stays true.
     */
    public boolean canAutoPlay;

    /**
     * Delegates with no comment layout id, the follow button shown and tag names off, then applies
     * hideSnapshot. bind later resets the snapshot view from isDownloadable.
     */
    public VideoPostViewHolder(View itemView, int style, @NonNull VideoControl.MediaType videoType, boolean hideSnapshot) {
        this(itemView, style, 0, false, false, videoType);

        if (snapShotView != null) {
            snapShotView.setVisibility(hideSnapshot ? View.GONE : View.VISIBLE);
        }
    }

    public VideoPostViewHolder(View itemView, int style, int commentLayoutId, boolean hideFollowButton, boolean showTagName, @NonNull VideoControl.MediaType videoType) {
        super(itemView, style, commentLayoutId);

        this.hideFollowButton = hideFollowButton;
        this.showTagName = showTagName;

        this.videoType = videoType;

        videoView = itemView.findViewById(ViewIds.video);
        doubleClickGuide = itemView.findViewById(ViewIds.guide_double_click);

        // The double-click guide is hidden for good when the sim flag is on.
        if (DeviceInfo.isSimFlagEnabled() && doubleClickGuide != null) {
            doubleClickGuide.setVisibility(View.GONE);
        }

        avatarView = itemView.findViewById(ViewIds.social_avatar);
        tagHeadView = itemView.findViewById(ViewIds.tag_head);
        tagNameView = itemView.findViewById(ViewIds.tag_name);

        snapShotView = itemView.findViewById(ViewIds.snap_shot_bottom);
        ViewGroup bottomLayout = itemView.findViewById(ViewIds.bottom_layout);
        shareAppView = itemView.findViewById(ViewIds.share_app);
        shareFacebookView = itemView.findViewById(ViewIds.share_facebook);
        commentLayout2 = itemView.findViewById(ViewIds.feeds_bottom_comment_layout);

        if (commentLayout2 != null) {
            commentBar = new ViewFader(commentLayout2, ViewFader.Property.Alpha);
        }

        // Created before the complete layout is inflated into it and before videoView receives it.
        videoControlView = createVideoControlView();
        // The lite complete layout is added only for non-live videos and not in
        // SimpleVideoPostViewHolder.
        if (!(this instanceof SimpleVideoPostViewHolder) && videoType != VideoControl.MediaType.LIVE) {
            videoControlView.inflateCompleteLayout(LayoutIds.layout_video_lite_complete, new ActionConsumer(this, 0));
        }
        videoControlView.setOnCompleteLayoutShownCallback(new ViewActionCallback(this, 0));
        videoControlView.setOnVideoTrackSwitchCallback(new TrackSwitchCallback(this, 0));

        if (videoView != null) {
            videoView.setVideoControlView(videoControlView);
        }

        likeDoubleClickView = itemView.findViewById(ViewIds.like_double_click);
        canAutoPlay = true;

        // CHANGING animations are turned on only if the bottom layout already has a
        // LayoutTransition and the sim flag is off.
        if (bottomLayout != null) {
            if (bottomLayout.getLayoutTransition() != null) {
                if (!DeviceInfo.isSimFlagEnabled()) {
                    bottomLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
                }
            }
        }


        previewImageView = itemView.findViewById(ViewIds.preview_image);

        durationView = itemView.findViewById(ViewIds.video_duration);

        liveIconView = itemView.findViewById(ViewIds.video_live);
        // Live videos show the live icon instead of the duration label; all other videos show the
        // duration and hide the icon.
        if (videoType == VideoControl.MediaType.LIVE) {
            if (durationView != null) {
                durationView.setVisibility(View.GONE);
            }
            if (liveIconView != null) {
                liveIconView.setVisibility(View.VISIBLE);
            }
        } else {
            if (durationView != null) {
                durationView.setVisibility(View.VISIBLE);
            }
            if (liveIconView != null) {
                liveIconView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bind(@NonNull ListItem2<ClipPost> data, boolean refresh) {
        super.bind(data, refresh);
        ClipPost info = data.data;

        // A refresh keeps the current video binding and skips bindVideo.
        if (videoView != null) {
            if (!refresh) {
                bindVideo(info);
            }
        }

        if (!refresh) {
            // com.whatsapp is checked first. The com.facebook.katana branch runs only when that
            // package is missing or shareAppView is absent, and then only shareFacebookView
            // changes. Either button is visible only while the sim flag is on.
            if (DeviceInfo.isPackageInstalled("com.whatsapp") && shareAppView != null) {
                shareAppView.setVisibility(DeviceInfo.isSimFlagEnabled() ? View.VISIBLE : View.GONE);
            } else if (DeviceInfo.isPackageInstalled("com.facebook.katana")) {
                if (shareFacebookView != null) {
                    shareFacebookView.setVisibility(DeviceInfo.isSimFlagEnabled() ? View.VISIBLE : View.GONE);
                }
            }
        }

        // Cricket posts hide the tag head but leave the tag name as is. Otherwise tags are shown
        // only when showTagName is set, using the first tag's name.
        if (info.cricket) {
            if (tagHeadView != null) {
                tagHeadView.setVisibility(View.GONE);
            }
        } else if (showTagName) {
            ArrayList<TagData> tagList = info.tags;
            if (tagList == null || tagList.isEmpty()) {
                if (tagHeadView != null) {
                    tagHeadView.setVisibility(View.GONE);
                }
                if (tagNameView != null) {
                    tagNameView.setVisibility(View.GONE);
                }
            } else {
                if (tagHeadView != null) {
                    tagHeadView.setVisibility(View.VISIBLE);
                }
                if (tagNameView != null) {
                    tagNameView.setVisibility(View.VISIBLE);
                    tagNameView.setText(tagList.get(0).name);
                }
            }
        }

        if (completeLayoutController != null) {
            completeLayoutController.bind(info);
            // Replay is disabled once the video can no longer be played.
            completeLayoutController.setReplayEnabled(info.video.isPlayable());
        }

        // A logged-in user with a non-empty avatar URL gets that image. No account, a logged-out
        // account or a missing avatar falls back to the profile glyph.
        if (avatarView != null) {
            SocialAccount account = getNewsFeedBackend().userInfoSync.account;
            if (account != null && account.isLoggedIn()) {
                SocialUser user = account.user;
                if (user != null && !TextUtils.isEmpty(user.avatar)) {
                    avatarView.load(account.user.avatar);
                } else {
                    avatarView.setImageDrawable(DrawableUtils.getDrawable(avatarView.getContext(), ResourceIds3.glyph_clip_post_profile_white));
                }
            } else {
                avatarView.setImageDrawable(DrawableUtils.getDrawable(avatarView.getContext(), ResourceIds3.glyph_clip_post_profile_white));
            }
        }

        if (!refresh && commentLayout2 != null) {
            if (VideoPostViewHolder.this.item != null) {
                boolean comment = true;
                // Duration is treated as seconds, as in bindVideo. A 5-second clip gives 5000 <
                // 7000, shows the comment guide and keeps comment true; a 10-second clip uses the
                // post's showComments. Without commentLayout, a short clip also takes the
                // showComments branch.
                if (VideoPostViewHolder.this.item.data.video.duration * 1000 < 7000 && commentLayout != null) {
                    showCommentGuide(commentLayout);
                } else {
                    comment = VideoPostViewHolder.this.item.data.showComments;
                }

                // The sim flag hides the comment row whatever comment is, and it also skips the
                // fade, whose length is 250 * 4 = 1000.
                commentLayout2.setVisibility(comment && !DeviceInfo.isSimFlagEnabled() ? View.VISIBLE : View.GONE);
                if (commentBar != null && !DeviceInfo.isSimFlagEnabled()) {
                    commentBar.animateVisible(250 * 4L, comment);
                }
            }
        }

        // Only the AspectRatioSocialImageView form of the preview takes a ratio; for example,
        // 1280x720 gives about 1.78.
        if (previewImageView instanceof AspectRatioSocialImageView) {
            AspectRatioSocialImageView view = (AspectRatioSocialImageView) previewImageView;
            // The video's own shape, or 1.33 while its size is unknown.
            view.setAspectRatio(info.video.width > 0 && info.video.height > 0
                    ? (float) info.video.width / info.video.height : 1.33F);
        }

        if (snapShotView != null) {
            snapShotView.setVisibility(info.isDownloadable() ? View.VISIBLE : View.GONE);
        }

        if (durationView != null) {
            // Formats the raw duration value, in the same unit the comment check above uses.
            durationView.setText(TimeFormatter.formatDuration(info.video.duration));
        }
    }


    /**
     * Auto-play needs the setting on, a bound item and flag 16 clear. onPause sets that flag,
     * while onPlay and the play clicks clear it, so a paused post is not restarted automatically.
     */
    public boolean canStartPlayback() {
        return VideoSettings.isAutoPlayAllowed() && item != null
                && !VideoPostViewHolder.this.item.hasFlag(16);
    }

    @NonNull
    public VideoControl createVideoControlView() {
        // Live videos get the live control layout; all other videos get the normal one.
        int layoutResId = videoType.equals(VideoControl.MediaType.LIVE) ?
                LayoutIds.layout_live_video_control : LayoutIds.layout_normal_video_control;
        return new VideoControlView(itemView.getContext(),
                getNewsFeedBackend(), videoType,
                layoutResId, false);
    }

    /**
     * Empty hook, called by hasRecordings when the attached player has completed.
     */
    public void onVideoCompleted() {
    }

    public void onPlaybackActivated() {
    }

    /**
     * Needs both the stored callbacks and the guide view, else it returns false. After reporting
     * "holder" it still returns false for live videos, so onPlayPauseClick reports the tap as
     * unhandled for them.
     */
    public boolean showDoubleClickGuide() {
        if (actionCallbacks == null) {
            return false;
        }
        if (doubleClickGuide == null) {
            return false;
        }
        actionCallbacks.onItemAction(this, doubleClickGuide, VideoPostViewHolder.this.item,
                "holder");
        return videoType != VideoControl.MediaType.LIVE;
    }

    @Override
    public boolean hasRecordings() {
        // Returns true only when this call started, resumed or handed off playback. It returns
        // false when there is no video view or the item is not a KeyedEntry holding a ClipPost.
        boolean handled = false;
        if (videoView != null && VideoPostViewHolder.this.item instanceof KeyedEntry && ((KeyedEntry) VideoPostViewHolder.this.item).data instanceof ClipPost) {
            KeyedEntry<ClipPost> scheduledItem = (KeyedEntry<ClipPost>) VideoPostViewHolder.this.item;

            VideoPlayer2 video = FeedTypes.findPlayer(itemView.getContext(), scheduledItem);

            boolean withAutoSeek = false;
            // withAutoSeek marks a player within its last second. For example, duration 30000 at
            // position 29500 leaves 500 < 1000, so it is true; a zero duration or position keeps
            // it false.
            if (video != null && (video.getDuration() - video.getCurrentPosition() < 1000)
                    && video.getDuration() > 0 && video.getCurrentPosition() > 0) {
                withAutoSeek = true;
            }

            // Flag 65536 is set by the fullscreen click and by the request-style play clicks. If
            // the player is attached to this view, it starts again, or onVideoCompleted is called
            // when it has finished. Otherwise a fresh playback is started. The flag is then
            // cleared so the request is honoured once.
            if (scheduledItem.hasFlag(65536)) {
                if (video != null && video.isAttachedTo(videoView)) {
                    if (video.isCompleted()) {
                        onVideoCompleted();
                    } else {
                        video.start();
                    }
                } else {
                    startVideoPlayback(scheduledItem, withAutoSeek);
                }
                scheduledItem.clearFlag(65536);
                handled = true;
            } else if (canStartPlayback() && (video == null || !video.hasVideoView())) {
                startVideoPlayback(scheduledItem, withAutoSeek);
                handled = true;
            }
        }
        return handled;
    }

    public void onPlayerChanged(@Nullable androidx.media3.common.Format player) {
    }

    @Override
    public void onIdle() {
    }

    public void bindVideo(@NonNull ClipPost info) {
        // The configured preview ratio and the clip's own size are both given to the aspect-ratio
        // view.
        if (videoView instanceof AspectRatioVideoView) {
            AspectRatioVideoView videoView = (AspectRatioVideoView) this.videoView;
            videoView.setAspectRatio((float) AppServices2.getInstance().getConfig().clipVideoPreviewRatio, info.video.width, info.video.height);
        }

        if (videoView != null) {
            videoView.setPreviewImage(info.video.thumbnail.url, ImageView.ScaleType.FIT_CENTER, new VideoLoadCallback(this));
            videoView.setDebugInfo(info.debugInfo);
        }
        // The duration is stored in seconds, so 90 becomes 90000 ms for the control view.
        long videoDuration = TimeUnit.SECONDS.toMillis(info.video.duration);
        videoControlView.setDuration(videoDuration);

        // The control's auto-play state takes the value canStartPlayback gives at bind time.
        videoControlView.setAutoPlayEnabled(canStartPlayback());

        videoControlView.setVideoInfo(info);
    }

    public final void showCommentGuide(@NonNull View anchor) {
        // Does nothing until bindClickListeners has stored the callbacks.
        if (actionCallbacks != null) {
            actionCallbacks.onItemAction(this, anchor, VideoPostViewHolder.this.item,
                    "comment_show_in_post_list");
        }
    }

    public final void startVideoPlayback(@NonNull KeyedEntry<ClipPost> scheduledItem,
            boolean withAutoSeek) {
        // Needs a video view and a bound item. obtainPlayer may still return null, and then
        // nothing happens.
        if (videoView != null && VideoPostViewHolder.this.item != null) {
            VideoPlayer2 video =
                    FeedTypes.obtainPlayer(itemView.getContext(), scheduledItem);
            if (video == null) {
                return;
            }

            ClipPost info = scheduledItem.data;

            // When the player reports that it can seek to the clip's duration, onSeekComplete is
            // called with this holder before preparing.
            if (video.canSeekTo(info.video.duration)) {
                video.onSeekComplete(info.video.duration, this, true);
            }

            boolean inList = isPlayerInList();
            // 1 when the auto-play setting is on, 2 otherwise; it is passed to prepare along with
            // the in-list flag.
            int intentSource =
                    VideoSettings.isAutoPlayAllowed() ? 1 : 2;
            video.prepare(scheduledItem, videoView, videoControlView, inList, true, false, intentSource, 1);
            // Marked ACTIVE here; isRecording sets it INACTIVE and detaches it.
            video.setPlaybackState(VideoPlayer2.State.ACTIVE);

            // An unprepared player gets a 7000 auto-stop and a finish callback; a prepared one
            // runs the two actions from bindClickListeners right away. This is skipped when
            // canAutoPlay is false or the sim flag is on.
            if (canAutoPlay && !DeviceInfo.isSimFlagEnabled()) {
                if (!video.isPrepared()) {
                    video.scheduleAutoStop(7000L, true);
                    video.setFinishCallback(new ShareActionListener(this, 0));
                } else {
                    if (onReadyAction != null) {
                        onReadyAction.run();
                    }

                    if (onPlayAction != null) {
                        onPlayAction.run();
                    }
                }
            }

            // Near-finished playback is resumed with the watched time reset to 0.
            if (withAutoSeek) {
                info.video.watchVideoTime = 0;
                video.resume();
            }
        }
    }

    /**
     * Only the clip rows of the lists (ClipPostViewHolder) report the player as being in a list.
     */
    public boolean isPlayerInList() {
        return this instanceof ClipPostViewHolder;
    }

    @Override
    public void onUnbind() {
        // The avatar image is cleared before the superclass unbinds.
        if (avatarView != null) {
            avatarView.clearImage();
        }
        super.onUnbind();
    }

    @Override
    public boolean isRecording() {
        // Same guard as hasRecordings; without a view or a ClipPost KeyedEntry, nothing is
        // detached.
        if (videoView != null && VideoPostViewHolder.this.item instanceof KeyedEntry && ((KeyedEntry) VideoPostViewHolder.this.item).data instanceof ClipPost) {
            KeyedEntry<ClipPost> scheduledItem = (KeyedEntry<ClipPost>) VideoPostViewHolder.this.item;
            VideoPlayer2 video = FeedTypes.findPlayer(itemView.getContext(), scheduledItem);
            if (video != null) {
                // The player is marked INACTIVE and detached from this view, and a
                // VideoControlView is reset even if no player was found.
                video.setPlaybackState(VideoPlayer2.State.INACTIVE);
                video.detach(videoView);
            }

            if (videoControlView instanceof VideoControlView) {
                ((VideoControlView) videoControlView).reset();
            }
        }

        // Returns true in every case.
        return true;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void bindClickListeners(@NonNull ActionTarget.ActionTargetListener<ListItem2<ClipPost>> callbacks) {
        super.bindClickListeners(callbacks);

        // Stored so showDoubleClickGuide and showCommentGuide can report later actions.
        actionCallbacks = callbacks;

        // Control buttons are wired only when there is a video view.
        if (videoView != null) {
            ControlButtonListener
                    buttonListener =
                    new ControlButtonListener() {

                        @Override
                        public boolean onSnapshotClick() {
                            if (VideoPostViewHolder.this.item == null) {
                                return false;
                            }

                            callbacks.onItemAction(VideoPostViewHolder.this, videoView, VideoPostViewHolder.this.item,
                                    "video_snapshot");

                            return true;
                        }

                        @Override
                        public boolean onFullscreenClick() {
                            if (VideoPostViewHolder.this.item == null) {
                                return false;
                            }
                            // Flag 65536 makes the next hasRecordings call resume or start
                            // playback here.
                            VideoPostViewHolder.this.item.setFlag(65536);
                            callbacks.onItemAction(VideoPostViewHolder.this, videoView, VideoPostViewHolder.this.item, "screen");
                            return true;
                        }

                        @Override
                        public boolean onPlayClick() {
                            if (VideoPostViewHolder.this.item instanceof KeyedEntry && ((KeyedEntry) VideoPostViewHolder.this.item).data instanceof ClipPost) {
                                KeyedEntry<ClipPost> scheduledItem = (KeyedEntry<ClipPost>) VideoPostViewHolder.this.item;

                                VideoPlayer2 videoPlayer =
                                        FeedTypes.findPlayer(itemView.getContext(), scheduledItem);

                                // When a player already shows a video view, flag 16 is cleared and
                                // false tells the control the click was not consumed.
                                if (videoPlayer != null && videoPlayer.hasVideoView()) {
                                    VideoPostViewHolder.this.item.clearFlag(16);
                                    return false;
                                }
                                // With auto-play allowed and FeedTypes mode 0, the host handles
                                // the click. Otherwise flag 65536 is set before "request_action"
                                // so that hasRecordings starts playback later.
                                if (VideoSettings.isAutoPlayAllowed() && FeedTypes.getMode() == 0) {
                                    callbacks.onItemAction(VideoPostViewHolder.this, videoView, scheduledItem, "play_button_click_action");
                                } else {
                                    scheduledItem.setFlag(65536);
                                    callbacks.onItemAction(VideoPostViewHolder.this, videoView, scheduledItem, "request_action");
                                }
                                return true;
                            }
                            return false;
                        }

                        @Override
                        public boolean onPlayPauseClick() {
                            if (VideoPostViewHolder.this.item instanceof KeyedEntry && ((KeyedEntry) VideoPostViewHolder.this.item).data instanceof ClipPost) {
                                KeyedEntry<ClipPost> scheduledItem = (KeyedEntry<ClipPost>) VideoPostViewHolder.this.item;

                                VideoPlayer2 videoPlayer =
                                        FeedTypes.findPlayer(itemView.getContext(), scheduledItem);

                                if (videoPlayer != null && videoPlayer.hasVideoView()) {
                                    if (!videoPlayer.isPlaying()) {
                                        VideoPostViewHolder.this.item.clearFlag(16);
                                        // A completed or failed player is resumed; a paused one is
                                        // started.
                                        if (videoPlayer.isCompleted() || videoPlayer.isFailed()) {
                                            videoPlayer.resume();
                                        } else {
                                            videoPlayer.start();
                                        }

                                        return true;
                                    } else {
                                        // A tap while playing reports the double-click guide
                                        // instead.
                                        return showDoubleClickGuide();
                                    }
                                }

                                if (VideoSettings.isAutoPlayAllowed() && FeedTypes.getMode() == 0) {
                                    callbacks.onItemAction(VideoPostViewHolder.this, videoView, scheduledItem, "play_button_click_action");
                                } else {
                                    scheduledItem.setFlag(65536);
                                    callbacks.onItemAction(VideoPostViewHolder.this, videoView, scheduledItem, "request_action");
                                    // Unlike onPlayClick, this path also clears flag 16.
                                    scheduledItem.clearFlag(16);
                                }
                                return true;
                            }
                            return false;
                        }

                        // onPlay and onPause keep flag 16 in step with the player, and
                        // canStartPlayback reads it.
                        @Override
                        public void onPlay() {
                            if (VideoPostViewHolder.this.item == null) {
                                return;
                            }
                            VideoPostViewHolder.this.item.clearFlag(16);
                        }

                        @Override
                        public void onPause() {
                            if (VideoPostViewHolder.this.item == null) {
                                return;
                            }
                            VideoPostViewHolder.this.item.setFlag(16);
                        }


                        @Override
                        public boolean onDoubleClick() {
                            // Ignored when the sim flag is on, the like animation view is missing
                            // or no item is bound.
                            if (DeviceInfo.isSimFlagEnabled()) {
                                return false;
                            }

                            if (likeDoubleClickView == null) {
                                return false;
                            }

                            if (VideoPostViewHolder.this.item == null) {
                                return false;
                            }
                            callbacks.onItemAction(VideoPostViewHolder.this, videoView, VideoPostViewHolder.this.item, "double_click");
                            likeDoubleClickView.play();
                            return true;
                        }
                    };

            videoControlView.setButtonListener(buttonListener);
        }

        if (doubleClickGuide != null) {
            doubleClickGuide.setOnTouchListener(new GuideTouchListener(itemView.getContext(),
                    new GuideTouchListener.Callback() {
                        @Override
                        public boolean onDoubleTap() {
                            if (VideoPostViewHolder.this.item == null) {
                                return false;
                            }
                            if (likeDoubleClickView == null) {
                                return false;
                            }

                            // Either tap hides the guide, but only a double tap also plays the
                            // like animation, and that needs the like view.
                            doubleClickGuide.setVisibility(View.GONE);
                            likeDoubleClickView.play();
                            callbacks.onItemAction(VideoPostViewHolder.this, doubleClickGuide, VideoPostViewHolder.this.item,
                                    "guide_double_click");
                            return true;
                        }

                        @Override
                        public boolean onSingleTap() {
                            if (VideoPostViewHolder.this.item == null) {
                                return false;
                            }
                            doubleClickGuide.setVisibility(View.GONE);
                            callbacks.onItemAction(VideoPostViewHolder.this, doubleClickGuide, VideoPostViewHolder.this.item,
                                    "guide_single_click");
                            return true;
                        }
                    }));
        }

        // The tag name and tag head share one listener.
        ActionClickListener12 clickListener =
                new ActionClickListener12(0, this, callbacks);

        if (tagNameView != null) {
            tagNameView.setOnClickListener(clickListener);
        }

        if (tagHeadView != null) {
            tagHeadView.setOnClickListener(clickListener);
        }

        ActionClickListener9 commentClickListener
                = new ActionClickListener9(2, this, callbacks);

        if (commentLayout != null) {

            commentLayout.setOnClickListener(new ClickRouter(1, this, callbacks));
        }

        if (commentLayout2 != null) {
            commentLayout2.setOnClickListener(commentClickListener);

        }

        // likeController comes from the superclass and is set up only when present.
        ReactionButton likeButton = likeController;
        if (likeButton != null) {
            likeButton.setup(NotificationKind.LIKE_CLIP, "clip_posts",
                    new LikeClickListener(0, this, callbacks));
        }

        if (snapShotView != null && videoView != null) {
            snapShotView.setOnClickListener(new ClickAction(this, callbacks, 2));
        }

        if (shareAppView != null) {
            shareAppView.setOnClickListener(new ShareAppClickListener(1, this, callbacks));
        }

        if (shareFacebookView != null) {
            shareFacebookView.setOnClickListener(new ShareFacebookClickListener(1, this, callbacks));
        }

        // Created fresh on each call with the current callbacks; startVideoPlayback runs them.
        onReadyAction = new BackgroundTask(1, this, callbacks);
        onPlayAction = new DispatchRunnable3(1, this, callbacks);
    }

    @Override
    public void onFailed() {
        // Closes every sheet for this context and hides the double-click guide.
        SheetHost.from(itemView.getContext()).dismissAll();
        if (doubleClickGuide != null) {
            doubleClickGuide.setVisibility(View.GONE);
        }
    }
}
