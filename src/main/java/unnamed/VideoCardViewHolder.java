/*
 * Binds a clip card that shows a video with an inline control view and can autoplay it. `onBound`
 * fills the video preview, colours, live or duration state and city text, and adds
 * `lifecycleListener` to the bound item's kind; `onUnbound` removes it. `onResume` starts playback
 * when at least half of the item is visible, and `onPause`, `onStop`, `onBindExtra` and playback
 * completion stop it. `startVideo` and `stopVideo` share the `playing` flag, the `videoPlayer`
 * field and the control's `playStateView`, which `onBound` points at the live or play icon before
 * either method toggles it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.social.media.widget.AspectRatioVideoView;
import com.opera.android.news.social.media.widget.VideoHandlers;
import com.opera.android.news.social.media.widget.VideoPlayer;
import com.opera.android.utilities.StringUtils;

import java.util.concurrent.TimeUnit;

public final class VideoCardViewHolder extends AbstractClipCardHolder implements HostLifecycleObserver {
    public final AspectRatioVideoView videoView;
    @NonNull
    public final StartPageVideoControlView controlView;
    @Nullable
    public final StylingTextView likeCountView2;

    @Nullable
    public VideoPlayer2 videoPlayer;

    @Nullable
    public final StylingTextView cityInfoView;

    /**
     * `startVideo` sets this before its autoplay checks, so it stays true even when those checks
     * end the call without playing. Only `stopVideo` clears it.
     */
    public boolean playing;
    @NonNull
    public final ListenerAdapter3 lifecycleListener = new ListenerAdapter3(this);

    /**
     * Parsed from the clip's `bgColor` in `onBound`. When null, the card uses the default
     * background and `applyDarkMode` runs; when non-null, the card is themed dark and
     * `applyDarkMode` is skipped.
     */
    @Nullable
    public Integer backgroundColor;
    /**
     * Captured at construction so that `onBound` can restore it when a reused holder gets a clip
     * whose colour does not parse.
     */
    @Nullable
    public final Drawable defaultBackground;
    /**
     * Cleared before each `prepare` and set when the player first reports `PLAY`.
     */
    public boolean playbackStarted;

    public VideoCardViewHolder(@NonNull View view, @Nullable FeedCallbacks callbacks) {
        super(view, callbacks);

        videoView = view.findViewById(ViewIds.video);

        Context context = view.getContext();
        // The control inflates layout_start_page_video_control itself; the lookups below need it.
        StartPageVideoControlView control = new StartPageVideoControlView(context);
        // These fields must be filled before the callbacks below can run, since the pause callback
        // and `stopVideo` both use `playStateView`.
        control.loadingView = control.findViewById(ViewIds.video_loading);
        control.tipsTimeView = control.findViewById(ViewIds.video_tips_time);
        ViewStub completeStub = control.findViewById(ViewIds.video_complete_stub);
        control.sizeLayout = control.findViewById(ViewIds.video_size_layout);
        StylingTextView sizeTxt = control.findViewById(ViewIds.video_size_txt);
        control.playStateView = control.findViewById(ViewIds.video_play_state);

        // Completion goes through `stopVideo`, which clears `playing` and shows the play icon
        // again.
        control.setOnCompleteCallback(this::stopVideo);
        control.setOnPauseCallback(() -> control.playStateView.setVisibility(View.VISIBLE));
        // A tap on the video opens the clip as a tap on the card does.
        control.setButtonListener(new ControlButtonListener() {
            @Override
            public void onButtonPressed() {
                itemView.performClick();
            }
        });
        controlView = control;

        videoView.setVideoControlView(controlView);
        likeCountView2 = view.findViewById(ViewIds.like_count);
        cityInfoView = view.findViewById(ViewIds.city_info);

        defaultBackground = view.getBackground();
    }

    @Override
    public final void updateReactions(@NonNull ClipPost clip) {
        super.updateReactions(clip);
        if (likeCountView2 != null) {
            likeCountView2.setText(StringUtils.formatCount(clip.likeCount));
        }
    }

    @Override
    public final void applyDarkMode(boolean isDarkMode) {
        // A card with its own background colour keeps the dark theme that `onBound` applied,
        // whatever the dark-mode setting.
        if (backgroundColor != null)
            return;
        super.applyDarkMode(isDarkMode);
    }

    @Override
    public final void onResume() {
        // Only half or more counts: 50 percent starts the video, 49 does nothing.
        if (boundItem != null && boundItem.kind.getVisiblePercent() >= 50) {
            startVideo();
        }
    }

    public final void stopVideo() {
        // Repeat calls do nothing: only the first call after `startVideo` set `playing` does the
        // work.
        if (!playing) {
            return;
        }
        // `playing` is cleared before the later early returns, so a dailymotion clip or a missing
        // item still counts as stopped.
        playing = false;
        if (videoView == null) {
            return;
        }
        com.opera.android.recommendations.newsfeed_adapter.ClipFeedItem presenter = this.currentItem;
        if (presenter == null || boundItem == null) {
            return;
        }

        KeyedEntry entry = presenter.entry;
        // `startVideo` never prepares a player for dailymotion clips, so there is nothing to
        // deactivate or detach here.
        if (((ClipPost) entry.content).video.sourceType.equals("dailymotion")) {
            return;
        }

        // The player is found again by entry through `FeedTypes`, not taken from the `videoPlayer`
        // field.
        VideoPlayer2 feedPlayer = FeedTypes.findPlayer(itemView.getContext(), entry);
        if (feedPlayer != null) {
            // The player is set inactive first, then the video view is detached from it.
            feedPlayer.setPlaybackState(VideoPlayer2.State.INACTIVE);
            feedPlayer.detach(videoView);
        }
        entry.markStopped();
        // Live clips get the white slide-play icon, all others the in-feed play icon.
        controlView.playStateView.setImageResource(controlView.live ? DrawableResources.ic_shorts_slide_play_white : DrawableResources.ic_video_play_in_feed);
        controlView.playStateView.setVisibility(View.VISIBLE);
    }

    public final void startVideo() {
        if (playing) {
            return;
        }
        if (videoView == null || currentItem == null || boundItem == null) {
            return;
        }
        // Nothing starts while `PlaybackEventBus` holds a current playback. `playing` is still
        // false here, so a later call can try again.
        if (PlaybackEventBus.getInstance().current != null) {
            return;
        }
        boolean playSuccess = true;
        // Set before the checks below, so any call that returns from them leaves `playing` true
        // until `stopVideo` runs.
        playing = true;
        KeyedEntry entry = currentItem.entry;
        videoPlayer = FeedTypes.findPlayer(itemView.getContext(), entry);

        SharedPreferences preferences = FeedConfig.PREFS;
        // Limit in seconds. Zero blocks autoplay of non-live clips, and a positive value schedules
        // an automatic stop.
        int autoPlayLimit = FeedConfig.IntOption.START_PAGE_VIDEO_AUTO_PLAY_LIMIT.getInt(preferences);
        boolean isLiveVideo = currentItem.data.video.isLive();
        // A live clip may autoplay only when the live-autoplay flag is on and this item has not
        // autoplayed before. `currentItem` was checked non-null above, so the null test never
        // decides the result.
        boolean liveVideoAutoPlay = isLiveVideo &&
                FeedConfig.FeedConfigFlag.ENABLE_START_PAGE_LIVE_VIDEO_AUTO_PLAY.isEnabled(preferences) // start page live video auto play is turned on
                && (currentItem == null || !currentItem.autoPlayed);
        // Returns when flag 65536 is set, when the clip is not an allowed live autoplay and either
        // the limit is 0 or the clip is live, or when the device is low-performance. For example,
        // a non-live clip with a limit of 10 passes; with a limit of 0 it returns; a live clip
        // that has already autoplayed returns.
        if (entry.hasFlag(65536) ||
                !liveVideoAutoPlay && (autoPlayLimit == 0 || isLiveVideo) ||
                DeviceInfo.isLowPerfDevice()) {
            return;
        }
        VideoPlayer2 player = videoPlayer;
        if (player != null && player.isPlaying()) {
            // Already playing
            return;
        }

        // Dailymotion videos are not auto-played
        if (((ClipPost) entry.content).video.sourceType.equals("dailymotion")) {
            playSuccess = false;
        } else {
            // `obtainPlayer` replaces the player found above. A null result counts as a failed
            // start.
            videoPlayer = FeedTypes.obtainPlayer(itemView.getContext(), entry);
            if (videoPlayer != null) {
                playbackStarted = false;
                // Only non-live clips get a time limit. With a limit of 10, the player stops after
                // 10000 ms and its finish callback runs `stopVideo`.
                if (autoPlayLimit > 0 && !isLiveVideo) {
                    videoPlayer.scheduleAutoStop(TimeUnit.SECONDS.toMillis(autoPlayLimit), true);
                    videoPlayer.setFinishCallback(unused -> stopVideo());
                }
                // On `PLAY`, the play icon hides and the duration shows for non-live clips only.
                VideoHandlers.StateListener onStateUpdatedListener = state -> {
                    if (state == VideoPlayer.PlayerState.PLAY) {
                        playbackStarted = true;
                        controlView.playStateView.setVisibility(View.GONE);
                        controlView.setDurationViewVisibility(!isLiveVideo);
                    }
                };
                controlView.setVideoControlStateUpdatedListener(onStateUpdatedListener);
                videoPlayer.prepare(entry, videoView, controlView, true, true, true, 1, 12);
                // The player is activated only after `prepare`, the reverse of `stopVideo`'s order
                // of deactivating then detaching.
                videoPlayer.setPlaybackState(VideoPlayer2.State.ACTIVE);

                // autoplay is triggered successfully, update card autoplay status
                if (currentItem != null) {
                    // Marks the item so that a live clip is not autoplayed again by a later
                    // `startVideo`.
                    currentItem.autoPlayed = true;
                }
            } else {
                playSuccess = false;
            }
        }

        // The entry is marked as playing only when a player was prepared. The dailymotion and
        // null-player paths leave it unmarked while `playing` stays true.
        if (playSuccess) {
            entry.markPlaying();
        }
    }

    @Override
    public final void onPause() {
        stopVideo();
    }

    @Override
    public final void onUnbound() {
        // Removes the listener that `onBound` added, using `boundItem` before `super.onUnbound`
        // runs.
        if (boundItem != null) {
            boundItem.kind.removeListener(lifecycleListener);
        }
        super.onUnbound();
    }

    /**
     * `onBound` passes true for any card with its own background colour. True selects
     * `light_negative` colours and dark icons, false selects `positive` colours and the normal
     * icons.
     */
    public final void applyTheme(boolean isDarkMode) {
        if (userNameView != null) {
            int id = isDarkMode ? ColorResources.light_negative_80 : ColorResources.positive_80;
            userNameView.setTextColor(ContextColors.getColor(itemView.getContext(), id));
        }

        if (descriptionView != null) {
            int id = isDarkMode ? ColorResources.light_negative_100 : ColorResources.positive_100;
            descriptionView.setTextColor(ContextColors.getColor(itemView.getContext(), id));
        }

        int colorId = isDarkMode ? ColorResources.light_negative_60 : ColorResources.positive_60;
        // One secondary colour is shared by the like count, the comment count and the dot between
        // them.
        int bottomDateRes = ContextColors.getColor(itemView.getContext(), colorId);

        if (likeCountView2 != null) {
            likeCountView2.setTextColor(bottomDateRes);
            Resources res = itemView.getResources();
            int iconRes = isDarkMode ? DrawableResources.ic_like_dark : DrawableResources.ic_like;
            Drawable drawable = androidx.core.content.res.ResourcesCompat.getDrawable(res, iconRes, null);
            likeCountView2.setStartAndEndDrawables(null, drawable, true);
        }

        if (commentCountView != null) {
            commentCountView.setTextColor(bottomDateRes);
            Resources res = itemView.getResources();
            int iconRes = isDarkMode ? DrawableResources.ic_message_dark : DrawableResources.ic_message_60;
            Drawable drawable = androidx.core.content.res.ResourcesCompat.getDrawable(res, iconRes, null);
            commentCountView.setStartAndEndDrawables(null, drawable, true);
        }

        if (dotBetweenLikeComment != null) {
            dotBetweenLikeComment.setTextColor(bottomDateRes);
        }

        if (videoLiveIcon != null) {
            int iconRes = isDarkMode ? DrawableResources.ic_card_video_live_dark : DrawableResources.ic_card_video_live;
            videoLiveIcon.setImageResource(iconRes);
        }

        if (negFeedbackButton != null) {
            int iconRes = isDarkMode ? DrawableResources.ic_neg_feedback_white : DrawableResources.ic_neg_feedback;
            negFeedbackButton.setImageResource(iconRes);
        }
    }

    @Override
    public final void onBound(@NonNull FeedItem2 feedItem) {
        super.onBound(feedItem);

        // Paired with `removeListener` in `onUnbound`.
        feedItem.kind.addListener(lifecycleListener);

        // With no current item, the video, colours and control view keep whatever the previous
        // bind set.
        ClipPost clip = currentItem != null ? currentItem.entry.content : null;
        if (clip != null) {
            if (videoView != null) {
                videoView.setAspectRatio((float)16/9, clip.video.width, clip.video.height);
                videoView.setPreviewImage(clip.video.thumbnail.url, ImageView.ScaleType.CENTER_CROP, null);
                videoView.setDebugInfo(clip.debugInfo);
            }
            // A null parse result turns force-dark on and restores the default background with the
            // light theme. A parsed colour turns force-dark off, paints the card and applies the
            // dark theme.
            backgroundColor = ColorParser.parseColor(clip.bgColor);
            ViewUtils.setForceDark(itemView, backgroundColor == null);
            if (backgroundColor != null) {
                itemView.setBackgroundColor(backgroundColor);
                applyTheme(true);
            } else {
                itemView.setBackground(defaultBackground);
                applyTheme(false);
            }
            if (timeStampView != null) {
                timeStampView.setVisibility((clip.video.isLive()) ? View.GONE : View.VISIBLE);
            }

            long duration = clip.video.duration;
            controlView.setDuration(duration);
            controlView.tipsTimeView.setText(TimeFormatter.formatDuration(clip.video.duration));
            controlView.live = clip.video.isLive();

            // Both icons are looked up on every bind. The one matching `live` is shown and becomes
            // `playStateView`, which `startVideo` and `stopVideo` later toggle.
            StylingImageView liveView = controlView.findViewById(ViewIds.video_play_state_live);
            StylingImageView playView = controlView.findViewById(ViewIds.video_play_state);

            if (controlView.live) {
                liveView.setVisibility(View.VISIBLE);
                playView.setVisibility(View.GONE);
            } else {
                liveView.setVisibility(View.GONE);
                playView.setVisibility(View.VISIBLE);
            }
            controlView.playStateView = controlView.live ? liveView : playView;

            controlView.bindVideo(clip.video.size, true, false);
            controlView.setDurationViewVisibility(!clip.video.isLive());
        }

        // Only a `FeedPresenter2` lifecycle owner gets this holder registered.
        if (binderRegistry != null && binderRegistry.lifecycleOwner instanceof FeedPresenter2) {
            ((FeedPresenter2) binderRegistry.lifecycleOwner).register(this);
        }

        // city info
        if (cityInfoView != null) {
            if (clip != null) {
                String cityInfo = clip.city;
                // `TextUtils.isEmpty` treats null and empty alike, so either one hides the view
                // instead of leaving a previous clip's city visible.
                if (!TextUtils.isEmpty(cityInfo)) {
                    cityInfoView.setText(cityInfo);
                    cityInfoView.setVisibility(View.VISIBLE);
                } else {
                    cityInfoView.setVisibility(View.GONE);
                }
            } else {
                cityInfoView.setVisibility(View.GONE);
            }
        }

        if (followButton != null) {
            // The follow button is hidden on every bind of this card.
            followButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBindExtra() {
        // Rebinding extra data stops any running video.
        stopVideo();
    }

    /**
     * `onCreate`, `onStart`, `onRestart` and `onDestroy` do nothing here; only `onPause` and
     * `onStop` end playback.
     */
    @Override
    public final void onDestroy() {

    }

    @Override
    public final void onCreate() {

    }

    @Override
    public final void onStop() {
        stopVideo();
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void dispatchTo(Consumer2 consumer) {
        CallbackAdapter6.notifyNoItems(consumer);
    }

    @Override
    public final void onRestart() {

    }
}
