/*
 * Keeps a video overlay in step with a player handler: it shows or hides play, pause and error
 * icons, the seek bars, the time labels, a quality label and a completion layout. setState is the
 * central entry. Each player state routes to refreshVideoInfo, updateControls or showControls, and
 * these share the controlsShown, panelVisible and state fields and the pending autoHideTask. The
 * handler and video info should be set before attach, because attach installs the ticker callback
 * and replays the handler's state. The track list is built by matching the handler's tracks to
 * quality modes, and selectTrack turns a chosen entry back into a track.
 */
package com.opera.android.news.social.media.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ActionClickListener;
import unnamed.AppCallbacks;
import unnamed.AppServices2;
import unnamed.ClickActionListener3;
import unnamed.ConfirmAction;
import unnamed.ContextColors;
import unnamed.Consumer2;
import unnamed.ControlButtonListener;
import unnamed.VideoSettings;
import unnamed.ViewFader;
import unnamed.DimenIds;
import unnamed.DispatchRunnable6;
import unnamed.DrawableResources;
import unnamed.FeedItemData;
import unnamed.DrawableUtils;
import unnamed.SocialTextFormatter;
import unnamed.InsetsRelativeLayout;
import unnamed.ListPanel;
import unnamed.PlayerHelper;
import unnamed.ProgressTicker;
import unnamed.ResourceIds3;
import unnamed.SeekBarTouchListener;
import unnamed.StringIds;
import unnamed.StyleIds;
import unnamed.SwitchClickListener2;
import unnamed.TaskJsonCodec;
import unnamed.TaskRunnable8;
import unnamed.ThrottledClickListener;
import unnamed.TickCallback;
import unnamed.TimeFormatter;
import unnamed.Toast2;
import unnamed.TrackClickAction;
import unnamed.TrackOptionsPanel;
import unnamed.Video;
import unnamed.VideoModes;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public class VideoControlView extends InsetsRelativeLayout implements VideoControl {

    /**
     * Posted 1500 ms later by setControlsVisible(true, true), run at once by
     * setControlsVisible(true, false), and removed when the panel is set hidden.
     */
    @NonNull
    public final DispatchRunnable6 hideControlsTask;

    /**
     * Posted 2000 ms after a user interaction through updateControls(true). Every path that
     * changes the controls removes it first, so only the timer from the latest interaction is
     * pending.
     */
    @NonNull
    public final TaskRunnable8 autoHideTask;
    @Nullable
    public final View liveControlLayout;
    @Nullable
    public final View timeLayout;
    @Nullable
    public final TextView currentTimeView;
    @Nullable
    public final TextView endTimeView;
    @Nullable
    public final ViewStub completeStub;
    /**
     * Chooses the screen-button glyph, the live bar or the time row, the seek bar drawables, and
     * whether the play overlay and the quality label may show in live modes. It is set in the
     * constructor, and nothing in this class reassigns it.
     */
    @NonNull
    public VideoControl.MediaType mode;
    public final StylingImageView screenButton;
    public final ImageView stateIcon;
    public final ViewFader controlLayoutFade;
    public final StylingImageView playButton;
    public final TextView descriptionView;
    @Nullable
    public final View snapshotLayout;
    public final ProgressBar loadingIndicator;
    @Nullable
    public final TextView trackLabel;
    @Nullable
    public final SeekBar seekBar;
    @Nullable
    public final ProgressBar simpleSeekBar;
    /**
     * Started only by setState ordinal 3. It is stopped by most other states and by reset,
     * onDetachedFromWindow and refreshVideoInfo. attach gives it its callback and reset clears
     * that callback.
     */
    @NonNull
    public final ProgressTicker taskRunner;
    @Nullable
    public FeedItemData videoInfo;
    /**
     * Passed as hasControl to setControlsVisible, and it hides the state icon in refreshVideoInfo
     * and in the reset state when true.
     */
    public boolean controlsEnabled;
    /**
     * Last state passed to setState. It is assigned after that method's switch, so inside the
     * switch it still holds the previous state.
     */
    @NonNull
    public VideoPlayer.PlayerState state;
    @Nullable
    public VideoHandlers.PlayerHandler playerHandler;
    @Nullable
    public ViewFader fadeAnimator;
    @Nullable
    public View completeLayout;
    @Nullable
    public ControlButtonListener buttonListener;
    @Nullable
    public Consumer2<View> completeLayoutCallback;
    @Nullable
    public VideoHandlers.StateListener videoStateListener;
    public ViewFader playButtonFade;
    @Nullable
    public ViewFader trackFade;
    @Nullable
    public ControlsCallbacks.VisibilityListener controlVisibleListener;
    /**
     * True from showControls until updateControls(false) or a reset path hides the bar.
     * updateControls uses it so that onControlsHidden fires only on a real change from shown to
     * hidden.
     */
    public boolean controlsShown;
    /**
     * Last visible flag accepted by setControlsVisible. A request equal to it is ignored, so
     * hideControlsTask is never posted twice in a row.
     */
    public boolean panelVisible;
    /** The app bar the video scrolls with (attachTo), and what keeps the controls usable while it moves. */
    @Nullable
    public com.google.android.material.appbar.AppBarLayout anchorView;
    @Nullable
    public unnamed.ControlLayoutHelper layoutHelper;
    /**
     * Hands the app bar's offset and total scroll range to the layout helper, and does nothing
     * while no helper is set.
     */
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener anchorListener = (bar, offset) -> {
        if (layoutHelper != null) {
            layoutHelper.onAnchorMoved(this, offset, bar.getTotalScrollRange());
        }
    };
    /** A second tap within the double-tap timeout goes to the button listener's onDoubleClick (a like). */
    public boolean doubleClickEnabled;
    /**
     * Uptime in ms of a first tap still waiting for its partner, or 0 right after a double tap was
     * taken.
     */
    public long lastTapTime;
    @Nullable
    public Consumer2<androidx.media3.common.Format> trackSwitchCallback;
    @NonNull
    public final NewsFeedBackend host;
    @Nullable
    public TrackOptionsPanel trackOptions;

    /**
     * Views looked up here are null when the layout lacks them, which is why most later uses check
     * them first.
     */
    public VideoControlView(
            @NonNull Context context,
            @NonNull NewsFeedBackend host,
            @NonNull VideoControl.MediaType mode,
            @NonNull View view,
            boolean forStream) {
        super(context);
        hideControlsTask = new DispatchRunnable6(this, 5);
        autoHideTask = new TaskRunnable8(this, 5);
        this.mode = mode;

        // The inflated content fills this view in both directions.
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // These lookups go through the inflated view, while the description and snapshot lookups
        // below go through this layout. Both reach the same tree because of the addView above.
        liveControlLayout = view.findViewById(ViewIds.live_video_control_layout);
        timeLayout = view.findViewById(ViewIds.time_layout);
        currentTimeView = view.findViewById(ViewIds.video_current_time);
        endTimeView = view.findViewById(ViewIds.video_end_time);

        // Fades the main control bar by alpha. showControls makes it visible and every hiding path
        // sets it invisible.
        controlLayoutFade =
                new ViewFader(view.findViewById(ViewIds.video_control_layout),
                        ViewFader.Property.Alpha);

        completeStub = view.findViewById(ViewIds.video_complete_stub);
        loadingIndicator = view.findViewById(ViewIds.video_loading);
        seekBar = view.findViewById(ViewIds.video_seek);
        screenButton = view.findViewById(ViewIds.video_ic_screen);
        playButton = view.findViewById(ViewIds.video_play_button);
        stateIcon = view.findViewById(ViewIds.video_state);
        trackLabel = view.findViewById(ViewIds.video_track);
        simpleSeekBar = view.findViewById(ViewIds.video_seek_simple);

        descriptionView = findViewById(ViewIds.video_control_description);
        snapshotLayout = findViewById(ViewIds.snapshot_layout);

        // The snapshot control is hidden for streams and shown otherwise, and it only gets a click
        // listener when the layout provides it.
        if (snapshotLayout != null) {
            snapshotLayout.setVisibility(forStream ? GONE : VISIBLE);
        }

        // The state icon carries the large play, pause or error glyph. Its fader is what the state
        // handlers toggle, and its clicks pass through a throttle.
        if (stateIcon != null) {
            playButtonFade = new ViewFader(stateIcon, ViewFader.Property.Alpha);
            stateIcon.setOnClickListener(
                    ThrottledClickListener.throttle(new SwitchClickListener2(this, 4)));
        }

        // The quality label fades on its own, and a click on it goes to the track action built
        // with this view and the context.
        if (trackLabel != null) {
            trackFade = new ViewFader(trackLabel, ViewFader.Property.Alpha);
            trackLabel.setOnClickListener(
                    ThrottledClickListener.throttle(
                            new TrackClickAction(1, this, context)));
        }

        // Unlike the other click targets here, the play button is not wrapped in the throttle.
        if (playButton != null) {
            playButton.setOnClickListener(new ActionClickListener(this, 6));
        }
        if (screenButton != null) {
            screenButton.setOnClickListener(
                    ThrottledClickListener.throttle(new ClickActionListener3(this, 3)));
        }
        if (snapshotLayout != null) {
            snapshotLayout.setOnClickListener(
                    ThrottledClickListener.throttle(new ConfirmAction(this, 3)));
        }
        // A SCROLL_FULLSCREEN view swaps in the cinema progress and thumb drawables. The other
        // modes keep the layout's own drawables.
        if (seekBar != null) {
            final SeekBar.OnSeekBarChangeListener oscl = new SeekListener();
            seekBar.setOnSeekBarChangeListener(oscl);
            if (mode == VideoControl.MediaType.SCROLL_FULLSCREEN && seekBar != null) {
                seekBar.setProgressDrawable(
                        ContextColors.getDrawable(getContext(), DrawableResources.clip_video_cinema_seekbar));
                seekBar.setThumb(
                        ContextColors.getDrawable(getContext(),
                                DrawableResources.clip_video_cinema_seek_thumb_normal));
            }

            // Both offsets come from the same dimension converted to pixels. The touch listener is
            // set on this whole view, not on the seek bar, and it is given the seek bar and both
            // offsets.
            final Resources resources = getContext().getResources();
            final int H =
                    ViewUtils.dpToPx(resources, DimenIds.video_seek_bar_enlarge_offset);
            final int V =
                    ViewUtils.dpToPx(resources, DimenIds.video_seek_bar_enlarge_offset);
            setOnTouchListener(new SeekBarTouchListener(seekBar, H, V));
        }

        // The clock shows zero before the first progress update arrives.
        if (currentTimeView != null) {
            currentTimeView.setText(TimeFormatter.formatDuration(0));
        }
        // Live fullscreen shows the live bar instead of the time row, and every other mode shows
        // the time row.
        if (liveControlLayout != null) {
            liveControlLayout.setVisibility(
                    mode == VideoControl.MediaType.FULLSCREEN_LIVE ? View.VISIBLE : View.GONE);
        }
        if (timeLayout != null) {
            timeLayout.setVisibility(
                    mode == VideoControl.MediaType.FULLSCREEN_LIVE ? View.GONE : View.VISIBLE);
        }

        // Controls are enabled in every mode except NONE. setAutoPlayEnabled can change this later.
        controlsEnabled = mode != VideoControl.MediaType.NONE;
        this.host = host;

        // FULLSCREEN gets the zoom-out glyph. LIST, TRIBE_DETAIL and LIVE get zoom-in with a
        // content description. Every other mode clears the drawable and hides the button.
        if (screenButton != null) {
            if (mode == VideoControl.MediaType.FULLSCREEN) {
                screenButton.setImageDrawable(
                        DrawableUtils.getDrawable(context, ResourceIds3.glyph_video_zoom_out));
                screenButton.setVisibility(VISIBLE);
            } else if (mode == VideoControl.MediaType.LIST
                    || mode == VideoControl.MediaType.TRIBE_DETAIL
                    || mode == VideoControl.MediaType.LIVE) {
                screenButton.setImageDrawable(
                        DrawableUtils.getDrawable(context, ResourceIds3.glyph_video_zoom_in));
                screenButton.setContentDescription(context.getString(StringIds.glyph_video_zoom_in));
                screenButton.setVisibility(VISIBLE);
            } else {
                screenButton.setImageDrawable(null);
                screenButton.setVisibility(GONE);
            }
        }
        // Assigned directly rather than through setState, so no listener or bubble update fires
        // during construction.
        state = VideoPlayer.PlayerState.IDLE;
        taskRunner = new ProgressTicker();
    }

    /**
     * Inflates with a null root, so the root's layout parameters are dropped and the MATCH_PARENT
     * size given by the main constructor applies.
     */
    public VideoControlView(
            @NonNull Context context,
            @NonNull NewsFeedBackend host,
            @NonNull VideoControl.MediaType mode,
            int layout,
            boolean forStream) {
        this(context, host, mode, inflate(context, layout, null), forStream);
    }

    /**
     * This returns the first mode whose resolution height equals the larger of width and height. It
     * returns 0 when nothing matches, and every caller treats 0 as "no option for this track".
     */
    @Nullable
    public static int findModeFor(@NonNull androidx.media3.common.Format format) {
        // The larger side is compared so orientation does not matter. For example, a 720x1280
        // track and a 1280x720 track both give 1280.
        final int height =
                Math.max(format.width, format.height);

        // Candidates come from TaskJsonCodec.firstOrdinals(9) and are scanned in order, so the
        // first mode with an equal resolution height wins.
        final int[] modes = TaskJsonCodec.firstOrdinals(9);
        for (int mode : modes) {
            if (VideoModes.resolutionHeight(mode) == height) {
                return mode;
            }
        }
        return 0;
    }

    /**
     * A stored selectedMode of 1, the index selectTrack treats as its auto branch, yields false. 0
     * yields true only when manual quality is enabled and the network type is neither 0 nor 1. Any
     * other stored mode yields true.
     */
    public static boolean isAutoTrackMode() {
        if (PlayerHelper.selectedMode == 1) {
            return false;
        } else if (PlayerHelper.selectedMode == 0) {
            return VideoSettings.isManualQualityEnabled()
                    && PlayerHelper.networkType() != 0
                    && PlayerHelper.networkType() != 1;
        }
        return true;
    }

    @Override
    public void setButtonListener(@Nullable ControlButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    /**
     * Button presses are dropped once playback has completed or failed, so the listener never sees
     * them on the end or error screen.
     */
    @Override
    public final void notifyButtonPressed() {
        if (state == VideoPlayer.PlayerState.COMPLETE || state == VideoPlayer.PlayerState.FAIL) {
            return;
        }
        if (buttonListener != null) {
            buttonListener.onButtonPressed();
        }
    }

    /**
     * A tap is handled in this order: a possible double tap, then the listener's own tap handling,
     * then the local show or hide toggle. An earlier step that returns true ends the handling.
     */
    @Override
    public final void togglePlaybackControls() {
        if (doubleClickEnabled && buttonListener != null) {
            // For example, with a 300 ms timeout, taps at 1000 and 1200 ms form a double tap and
            // reset lastTapTime to 0. A third tap at 1350 then starts a new pair instead of
            // forming another double tap.
            long now = android.os.SystemClock.uptimeMillis();
            boolean second = now - lastTapTime < android.view.ViewConfiguration.getDoubleTapTimeout();
            lastTapTime = second ? 0 : now;
            // When onDoubleClick returns false, the tap still falls through to the single-tap
            // handling below.
            if (second && buttonListener.onDoubleClick()) {
                return;
            }
        }
        if (buttonListener != null && buttonListener.onControlsTapped()) {
            return;
        }
        if (playerHandler == null) {
            return;
        }
        if (state == VideoPlayer.PlayerState.COMPLETE || state == VideoPlayer.PlayerState.FAIL) {
            return;
        }
        // Hiding goes through updateControls(false). Showing uses showControls(true), which also
        // arms the 2 s auto-hide.
        if (controlsShown) {
            updateControls(false);
        } else {
            showControls(true);
        }
    }

    public void setControlVisibleChangedListener(
            @Nullable ControlsCallbacks.VisibilityListener listener) {
        controlVisibleListener = listener;
    }

    /**
     * Replays the handler's current state through setState so the views and listeners catch up. It
     * does nothing without a handler.
     */
    @Override
    public final void syncStateFromHandler() {
        if (playerHandler == null) {
            return;
        }
        setState(playerHandler.getState());
    }

    @Override
    public void setOnCompleteLayoutShownCallback(@NonNull Consumer2<View> callback) {
        completeLayoutCallback = callback;
    }

    /**
     * A ViewStub inflates only once. showCompleteLayout guards this by inflating only while
     * completeLayout is null.
     */
    @Override
    public final void inflateCompleteLayout(
            int layout, @Nullable Consumer2<View> onInflated) {
        if (completeStub == null) {
            return;
        }
        completeStub.setLayoutResource(layout);
        completeLayout = completeStub.inflate();
        // Starts hidden. updateControls shows it when the handler reports COMPLETE.
        completeLayout.setVisibility(GONE);
        // The callback sees the new layout before the list-mode padding below is applied.
        onInflated.accept(completeLayout);
        // In LIST mode the bottom padding equals the controller layout offset, so the completion
        // content sits above the control bar.
        if (mode == VideoControl.MediaType.LIST) {
            completeLayout.setPadding(
                    0,
                    0,
                    0,
                    completeLayout
                            .getContext()
                            .getResources()
                            .getDimensionPixelOffset(DimenIds.video_controller_layout_offset));
        }
    }

    /** Shows the completion layout as the state asks (updateControls), inflating it the first time. */
    public final void showCompleteLayout(int layout, @Nullable Consumer2<View> onInflated) {
        if (completeLayout == null) {
            inflateCompleteLayout(layout, onInflated);
        }
        updateControls(false);
    }

    /**
     * A duration of zero or less falls back to the metadata duration, which is read as seconds.
     * For example, 0 with a metadata duration of 95 becomes 95000 ms, and the label is given 95
     * seconds.
     */
    @Override
    public void setDuration(long videoDuration) {
        if (endTimeView == null) {
            return;
        }

        if (videoDuration <= 0 && videoInfo != null && videoInfo.getVideo() != null) {
            videoDuration = TimeUnit.SECONDS.toMillis(videoInfo.getVideo().duration);
        }
        endTimeView.setText(TimeFormatter.formatDuration(videoDuration / 1000));
    }

    /**
     * Only changes the flag. It takes effect the next time the controls are shown, hidden or
     * refreshed, and nothing is redrawn here.
     */
    @Override
    public final void setAutoPlayEnabled(boolean enabled) {
        controlsEnabled = enabled;
    }

    @Override
    public void setHandler(@Nullable VideoHandlers.PlayerHandler playerHandler) {
        this.playerHandler = playerHandler;
    }

    /**
     * The ticker is stopped and its callback cleared before the DEPART transition, so attach must
     * run again before progress ticks resume.
     */
    @Override
    public final void reset() {
        taskRunner.stop();
        taskRunner.callback = null;
        setState(VideoPlayer.PlayerState.DEPART);
    }

    @Override
    public final void updateControls(boolean fromUserInvoke) {
        // Removed even when there is no handler, so a pending auto-hide from the previous
        // interaction never fires after this call.
        removeCallbacks(autoHideTask);

        if (playerHandler == null) {
            return;
        }

        // A user-invoked call only re-arms the 2 s timer and leaves every view as it is.
        if (fromUserInvoke) {
            postDelayed(autoHideTask, 2000);
        } else {
            // This local shadows the state field. It is the handler's live state, not the last
            // state passed to setState.
            final VideoPlayer.PlayerState state = playerHandler.getState();
            // On failure the panel is hidden, the overlay shows the error glyph, the completion
            // layout is hidden and seeking is disabled.
            if (state == VideoPlayer.PlayerState.FAIL) {
                setControlsVisible(false, false);
                if (stateIcon != null) {
                    stateIcon.setImageResource(DrawableResources.ic_video_error);
                }
                if (playButtonFade != null) {
                    playButtonFade.setVisible(true);
                }
                if (completeLayout != null) {
                    completeLayout.setVisibility(GONE);
                }
                if (trackFade != null && !isFullscreen()) {
                    trackFade.setVisible(false);
                }
                if (seekBar != null) {
                    seekBar.setEnabled(false);
                }
            } else if (state == VideoPlayer.PlayerState.COMPLETE) {
                setControlsVisible(false, false);
                if (completeLayout != null) {
                    completeLayout.setVisibility(VISIBLE);
                    if (playButtonFade != null) {
                        playButtonFade.setVisible(false);
                    }
                } else if (playButtonFade != null) {
                    playButtonFade.animateVisible(300, true);
                }
                if (trackFade != null && !isFullscreen()) {
                    trackFade.setVisible(false);
                }
                if (seekBar != null) {
                    seekBar.setEnabled(false);
                }
                // Live modes never keep the play overlay at the end, even after the fade-in above
                // was started.
                if (playButtonFade != null) {
                    if (mode == VideoControl.MediaType.LIVE
                            || mode == VideoControl.MediaType.FULLSCREEN_LIVE) {
                        playButtonFade.setVisible(false);
                    }
                }
            } else if (state == VideoPlayer.PlayerState.INIT) {
                // During INIT the overlay is shown only while the network reports no connection.
                if (playButtonFade != null) {
                    playButtonFade.setVisible(!App.networkMonitor().getNetworkStatus().isConnected());
                }
                if (trackFade != null && !isFullscreen()) {
                    trackFade.setVisible(false);
                }
                // The panel is requested visible only while the handler is not ready yet.
                // controlsEnabled decides whether it appears after 1500 ms or at once.
                setControlsVisible(
                        !playerHandler.isReady(), controlsEnabled);
                if (completeLayout != null) {
                    completeLayout.setVisibility(GONE);
                }
                if (seekBar != null) {
                    seekBar.setEnabled(false);
                }
            } else {
                if (playButtonFade != null) {
                    playButtonFade.setVisible(false);
                }
                if (trackFade != null && !isFullscreen()) {
                    trackFade.setVisible(false);
                }
                setControlsVisible(
                        !playerHandler.isReady(), controlsEnabled);
                if (completeLayout != null) {
                    completeLayout.setVisibility(GONE);
                }
                if (seekBar != null) {
                    seekBar.setEnabled(true);
                }
            }
            // All states end in the compact look: the full bar is hidden and the thin progress bar
            // is shown.
            controlLayoutFade.setVisible(false);
            if (seekBar != null) {
                // mutate gives this seek bar its own thumb drawable, so the alpha change does not
                // reach other views that share the same drawable state.
                seekBar.getThumb().mutate().setAlpha(0);
            }
            if (simpleSeekBar != null) {
                simpleSeekBar.setVisibility(VISIBLE);
            }
            // onControlsHidden fires only when the bar had been shown, so repeated hides stay
            // silent.
            if (controlsShown) {
                if (controlVisibleListener != null) {
                    controlVisibleListener.onControlsHidden();
                }
            }
            controlsShown = false;
        }
    }

    /**
     * Does nothing until video info is set or when the flag is unchanged. For example, two calls
     * with true post the task only once.
     */
    public final void setControlsVisible(boolean visible, boolean hasControl) {
        if (videoInfo == null) {
            return;
        }
        if (panelVisible == visible) {
            return;
        }
        DispatchRunnable6 hideTask = hideControlsTask;

        if (visible) {
            if (hasControl) {
                postDelayed(hideTask, 1500);
            } else {
                hideTask.run();
            }
        } else {
            // Hiding cancels a pending post of the task and also hides the loading spinner right
            // away.
            removeCallbacks(hideTask);
            loadingIndicator.setVisibility(GONE);
        }

        panelVisible = visible;
    }

    /**
     * Registration here is paired with the removal in onDetachedFromWindow, so the anchor listener
     * follows the window lifecycle.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (anchorView != null) {
            anchorView.addOnOffsetChangedListener(anchorListener);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // The ticker is stopped on detach, so no tick runs against a view that is off screen.
        taskRunner.stop();
        if (anchorView != null) {
            anchorView.removeOnOffsetChangedListener(anchorListener);
        }

        super.onDetachedFromWindow();
    }

    public void setVideoControlStateUpdatedListener(
            @Nullable VideoHandlers.StateListener listener) {
        videoStateListener = listener;
    }

    /** Follows the app bar that holds the video: its moves reach the layout helper. */
    public final void attachTo(@NonNull com.google.android.material.appbar.AppBarLayout appBar) {
        if (anchorView != null) {
            anchorView.removeOnOffsetChangedListener(anchorListener);
        }
        anchorView = appBar;
        // Registers at once instead of waiting for onAttachedToWindow.
        appBar.addOnOffsetChangedListener(anchorListener);
    }

    @Override
    public final void attach() {
        // The callback is installed first, then the progress views are filled from the handler,
        // then the state is replayed. Without a handler the state falls back to IDLE.
        taskRunner.callback =
                new TickCallback(this, 10);

        updateProgress();
        setState(
                playerHandler == null ? VideoPlayer.PlayerState.IDLE : playerHandler.getState());
    }

    @Override
    public final void setVideoInfo(@NonNull FeedItemData videoInfo) {
        this.videoInfo = videoInfo;

        // Setting new info resets the overlay to its look before playback and refills the
        // description.
        refreshVideoInfo();
    }

    @Override
    public void setOnVideoTrackSwitchCallback(
            @Nullable Consumer2<androidx.media3.common.Format> callback) {
        trackSwitchCallback = callback;
    }

    /**
     * Returns null when the video or its rates are missing, and for ordinals with no case.
     * Ordinals 0 to 2 give items with no tag. Ordinals 3 to 8 use the rate of their resolution,
     * formatted by StringUtils.formatFileSize, as the tag.
     */
    @Nullable
    public final ListPanel.Item buildTrackOption(int mode) {
        if (videoInfo == null || videoInfo.getVideo() == null || videoInfo.getVideo().rates == null) {
            return null;
        }

        final String title = VideoModes.qualityLabel(mode);

        // Cases are the zero-based positions of the video modes.
        switch (TaskJsonCodec.toOrdinal(mode)) {
            case 0 -> {
                // In auto mode the item shows the plain auto label.
                if (isAutoTrackMode()) {
                    return new ListPanel.Item(
                            title,
                            getContext().getString(StringIds.video_mode_auto_in_normal_control),
                            null);
                } else {
                    // Otherwise it shows the bracketed label with the current track's label,
                    // falling back to the plain auto label when no current track maps to a mode.
                    return new ListPanel.Item(
                            title,
                            getCurrentVideoTrackOption() != null
                                    ? getContext()
                                    .getString(
                                            StringIds
                                                    .video_mode_auto_in_normal_control_include_brackets,
                                            getCurrentVideoTrackOption().label)
                                    : getContext()
                                            .getString(StringIds.video_mode_auto_in_normal_control),
                            null);
                }
            }
            case 1 -> {
                return new ListPanel.Item(
                        title,
                        getContext().getString(StringIds.video_mode_cellular_data),
                        null);
            }
            case 2 -> {
                return new ListPanel.Item(
                        title,
                        getContext().getString(StringIds.video_mode_high_quality),
                        null);
            }
            case 3 -> {
                if (videoInfo.getVideo() != null) {
                    final String option =
                            getContext().getString(StringIds.video_mode_for_p144);
                    final String tag =
                            StringUtils.formatFileSize(
                                    videoInfo
                                            .getVideo()
                                            .rates
                                            .get(Video.Rates.Key.P144));
                    return new ListPanel.Item(title, option, tag);
                }
            }
            case 4 -> {
                if (videoInfo.getVideo() != null) {
                    final String option =
                            getContext().getString(StringIds.video_mode_for_p240);
                    final String tag =
                            StringUtils.formatFileSize(
                                    videoInfo
                                            .getVideo()
                                            .rates
                                            .get(Video.Rates.Key.P240));
                    return new ListPanel.Item(title, option, tag);
                }
            }
            case 5 -> {
                if (videoInfo.getVideo() != null) {
                    final String option =
                            getContext().getString(StringIds.video_mode_for_p360);
                    final String tag =
                            StringUtils.formatFileSize(
                                    videoInfo
                                            .getVideo()
                                            .rates
                                            .get(Video.Rates.Key.P360));
                    return new ListPanel.Item(title, option, tag);
                }
            }
            case 6 -> {
                if (videoInfo.getVideo() != null) {
                    final String option =
                            getContext().getString(StringIds.video_mode_for_p480);
                    final String tag =
                            StringUtils.formatFileSize(
                                    videoInfo
                                            .getVideo()
                                            .rates
                                            .get(Video.Rates.Key.P480));
                    return new ListPanel.Item(title, option, tag);
                }
            }
            case 7 -> {
                if (videoInfo.getVideo() != null) {
                    final String option =
                            getContext().getString(StringIds.video_mode_for_p540);
                    final String tag =
                            StringUtils.formatFileSize(
                                    videoInfo
                                            .getVideo()
                                            .rates
                                            .get(Video.Rates.Key.P540));
                    return new ListPanel.Item(title, option, tag);
                }
            }
            case 8 -> {
                if (videoInfo.getVideo() != null) {
                    final String option =
                            getContext().getString(StringIds.video_mode_for_p720);
                    final String tag =
                            StringUtils.formatFileSize(
                                    videoInfo
                                            .getVideo()
                                            .rates
                                            .get(Video.Rates.Key.P720));
                    return new ListPanel.Item(title, option, tag);
                }
            }
            default -> {
            }
        }
        return null;
    }

    @Nullable
    public List<ListPanel.Item> getAvailableVideoTrackOptions() {
        // Returns null without a handler, without video rates, without tracks, or when the leading
        // entry cannot be built.
        if (playerHandler == null) {
            return null;
        }

        if (videoInfo == null
                || videoInfo.getVideo() == null
                || videoInfo.getVideo().rates == null) {
            return null;
        }

        List<androidx.media3.common.Format> tracks = playerHandler.getTracks();
        androidx.media3.common.Format selectedTrack = playerHandler.getSelectedTrack();

        // A single track offers no choice, so no list is built.
        if (tracks == null || tracks.size() <= 1) {
            return null;
        }

        final ArrayList<ListPanel.Item> trackOptions =
                new ArrayList<>(tracks.size() + 1);
        final boolean autoTrackMode = isAutoTrackMode();

        // buildTrackOption(1) supplies the leading entry. Its selected flag is always the opposite
        // of the flag given to the selected track's entry.
        final ListPanel.Item autoTrackOption = buildTrackOption(1);
        if (autoTrackOption == null) {
            return null;
        }
        autoTrackOption.selected = !autoTrackMode;

        trackOptions.add(autoTrackOption);
        for (int i = 0; i < tracks.size(); ++i) {
            androidx.media3.common.Format track = tracks.get(i);
            // Tracks whose resolution matches no mode are skipped, so the list may be shorter than
            // the track count plus one.
            int mode = findModeFor(track);
            if (mode == 0) {
                continue;
            }

            ListPanel.Item option = buildTrackOption(mode);
            if (option != null) {
                // Tracks are compared by identity with the handler's selected track, not by their
                // resolution.
                if (track == selectedTrack) {
                    option.selected = autoTrackMode;
                }
                trackOptions.add(option);
            }
        }

        // A list is returned only for three or more tracks. With exactly two, the entries built
        // above are discarded and null is returned.
        if (tracks.size() <= 2) {
            return null;
        }
        return trackOptions;
    }

    @Nullable
    public ListPanel.Item getCurrentVideoTrackOption() {
        if (playerHandler == null) {
            return null;
        }

        if (videoInfo == null
                || videoInfo.getVideo() == null
                || videoInfo.getVideo().rates == null) {
            return null;
        }

        // Uses the track that is playing now. getSelectedVideoTrackOption uses the chosen track
        // instead, and the two methods are otherwise the same.
        androidx.media3.common.Format currentTrack = playerHandler.getCurrentTrack();
        if (currentTrack == null) {
            return null;
        }

        int mode = findModeFor(currentTrack);
        if (mode == 0) {
            return null;
        }

        ListPanel.Item option = buildTrackOption(mode);
        if (option != null) {
            option.selected = true;
        }
        return option;
    }

    @Nullable
    public ListPanel.Item getSelectedVideoTrackOption() {
        if (playerHandler == null) {
            return null;
        }

        if (videoInfo == null
                || videoInfo.getVideo() == null
                || videoInfo.getVideo().rates == null) {
            return null;
        }

        // The handler's selected track is the one last chosen. It is null when nothing was chosen,
        // and showControls then falls back to the current track.
        androidx.media3.common.Format currentTrack = playerHandler.getSelectedTrack();
        if (currentTrack == null) {
            return null;
        }

        final int mode = findModeFor(currentTrack);
        if (mode == 0) {
            return null;
        }

        final ListPanel.Item option = buildTrackOption(mode);
        if (option != null) {
            option.selected = true;
        }
        return option;
    }

    public final boolean isFullscreen() {
        return mode == VideoControl.MediaType.FULLSCREEN;
    }

    public final void refreshVideoInfo() {
        boolean isTribeDetail;
        // The pending auto-hide and the ticker are stopped first, so no tick or timer undoes the
        // reset below.
        removeCallbacks(autoHideTask);

        taskRunner.stop();

        isTribeDetail = mode == VideoControl.MediaType.TRIBE_DETAIL;

        // Only TRIBE_DETAIL asks for the panel. With hasControl false, hideControlsTask runs at
        // once when the panel was hidden and video info is set.
        setControlsVisible(isTribeDetail, false);
        if (playButtonFade != null && stateIcon != null) {
            playButtonFade.setVisible(true);
            stateIcon.setImageResource(DrawableResources.ic_video_play_new);
            // The play glyph is hidden while controls are enabled and shown while they are
            // disabled.
            stateIcon.setVisibility(controlsEnabled ? GONE : VISIBLE);
        }
        controlLayoutFade.setVisible(false);

        if (simpleSeekBar != null) {
            simpleSeekBar.setVisibility(GONE);
        }
        if (trackFade != null && !isFullscreen()) {
            trackFade.setVisible(false);
        }

        if (seekBar != null) {
            seekBar.getThumb().mutate().setAlpha(0);
        }
        if (completeLayout != null) {
            completeLayout.setVisibility(GONE);
        }

        controlsShown = false;
        if (descriptionView != null) {
            // A non-empty description is styled by SocialTextFormatter and capped at two lines. An
            // empty or missing description hides the view.
            if (videoInfo != null && !TextUtils.isEmpty(videoInfo.description)) {
                descriptionView.setVisibility(VISIBLE);
                final SpannableStringBuilder spannableStringBuilder =
                        SocialTextFormatter.format(
                                descriptionView.getContext(),
                                videoInfo.description,
                                StyleIds.Social_TextAppearance_DialogHighLight,
                                false,
                                new AppCallbacks());
                descriptionView.setText(spannableStringBuilder);
                descriptionView.setMaxLines(2);
            } else {
                descriptionView.setVisibility(GONE);
            }
        }
    }

    public final void showControls(boolean hasControl) {
        // Fields are copied to locals so every step below works on the same views and faders.
        final TextView trackView = trackLabel;
        final ImageView playView = stateIcon;
        final ViewFader playViewFade = playButtonFade;
        final ViewFader trackViewFade = trackFade;

        removeCallbacks(autoHideTask);

        if (playerHandler == null) {
            return;
        }

        // When ready, the panel is hidden and the overlay shows pause while playing and play
        // otherwise. The overlay stays hidden in live modes.
        if (playerHandler.isReady()) {
            setControlsVisible(false, controlsEnabled);
            if (playViewFade != null && playView != null) {
                if (playerHandler.isPlaying()) {
                    playView.setImageResource(DrawableResources.ic_video_pause_new);
                } else {
                    playView.setImageResource(DrawableResources.ic_video_play_new);
                }
                boolean canPlay = mode != VideoControl.MediaType.LIVE
                        && mode != VideoControl.MediaType.FULLSCREEN_LIVE;
                playViewFade.setVisible(canPlay);
            }
        } else {
            // When not ready, the overlay is hidden and the panel is shown after the 1500 ms
            // delay.
            if (playViewFade != null) {
                playViewFade.setVisible(false);
            }
            setControlsVisible(true, true);
        }

        if (trackViewFade != null) {
            boolean live = mode == VideoControl.MediaType.LIVE
                    || mode == VideoControl.MediaType.FULLSCREEN_LIVE;

            // The label shows only when a list exists and an option is found. The selected track
            // is preferred, then the current one.
            final List<ListPanel.Item> options = getAvailableVideoTrackOptions();
            ListPanel.Item option = getSelectedVideoTrackOption();
            if (option == null) {
                option = getCurrentVideoTrackOption();
            }

            if (options == null || option == null) {
                trackViewFade.setVisible(false);
            } else {
                final boolean autoTrackMode = isAutoTrackMode();

                // In auto mode the label shows the option's own text. Otherwise it shows the
                // bracketed auto text. In fullscreen the label appears at once, and elsewhere it
                // fades in over 300 ms.
                if (autoTrackMode) {
                    if (trackView != null) {
                        trackView.setText(option.label);
                    }
                    if (trackViewFade != null) {
                        if (isFullscreen()) {
                            trackViewFade.setVisible(true);
                        } else {
                            trackViewFade.animateVisible(300, true);
                        }
                    }
                } else {
                    final String autoTrack =
                            getContext()
                                    .getString(
                                            StringIds
                                                    .video_mode_auto_in_normal_control_include_brackets,
                                            option.label);
                    if (trackView != null) {
                        trackView.setText(autoTrack);
                    }
                    if (trackViewFade != null) {
                        if (isFullscreen()) {
                            trackViewFade.setVisible(true);
                        } else {
                            trackViewFade.animateVisible(300, true);
                        }
                    }
                }
            }
            // Live modes hide the label again even if a branch above just showed it.
            if (live && trackViewFade != null) {
                trackViewFade.setVisible(false);
            }
        }

        if (playButton != null) {
            // Playing counts only when the handler is ready, so a handler that is not ready always
            // gets the play glyph.
            boolean isPlaying = playerHandler.isReady() && playerHandler.isPlaying();
            showPlayButton(isPlaying);
        }

        // Only a user-driven show arms the 2 s auto-hide. State-driven calls leave the controls
        // up.
        if (hasControl) {
            updateControls(true);
        }

        // The full bar replaces the thin progress bar, and the thumb becomes opaque again after
        // the hiding paths set its alpha to 0.
        if (simpleSeekBar != null) {
            simpleSeekBar.setVisibility(GONE);
        }
        controlLayoutFade.setVisible(true);
        if (seekBar != null) {
            seekBar.getThumb().mutate().setAlpha(255);
        }

        // Listeners are told on every call, including when the controls were already shown.
        if (controlVisibleListener != null) {
            controlVisibleListener.onControlsShown();
        }
        controlsShown = true;
    }

    /** The play button shows what a tap does: the pause glyph and word while playing, else the play ones. */
    public final void showPlayButton(boolean isPlaying) {
        if (playButton == null) {
            return;
        }
        playButton.setImageDrawable(
                DrawableUtils.getDrawable(
                        getContext(),
                        isPlaying
                                ? ResourceIds3.glyph_video_pause
                                : ResourceIds3.glyph_video_play));
        playButton.setContentDescription(getContext().getString(
                isPlaying ? StringIds.glyph_video_pause : StringIds.glyph_video_play));
    }

    public StylingImageView getScreenView() {
        return screenButton;
    }

    public final boolean canPlay() {
        // Local playback never needs the network. Otherwise, when offline, a no-network toast
        // shows for 2500 ms and false is returned.
        if (this instanceof LocalVideoControlView) {
            return true;
        } else if (App.networkMonitor().getNetworkStatus().isConnected()) {
            return true;
        } else {
            Toast2.make(
                            getContext(),
                            StringIds.no_network_text,
                            2500)
                    .show(false);
            return false;
        }
    }

    public final void updateProgress() {
        if (playerHandler != null) {
            // While seeking, the handler's position would overwrite the thumb the user is
            // dragging, so nothing is updated.
            if (playerHandler.getState() == VideoPlayer.PlayerState.SEEK) {
                return;
            }

            // Progress is a percent of duration. For example, position 30000 ms of 120000 ms gives
            // 25, and a zero duration gives 0 instead of dividing by zero.
            final int progress =
                    playerHandler.getDuration() == 0
                            ? 0
                            : (int)
                            ((playerHandler.getCurrentPosition() * 100
                                    / playerHandler.getDuration()));
            // Both bars take the buffered percent as their secondary progress on the same 0 to 100
            // scale.
            final int secondaryProgress = playerHandler.getBufferedPercentage();

            if (seekBar != null) {
                seekBar.setSecondaryProgress(secondaryProgress);
                seekBar.setProgress(progress);
            }
            if (simpleSeekBar != null) {
                simpleSeekBar.setSecondaryProgress(secondaryProgress);
                simpleSeekBar.setProgress(progress);
            }
            if (currentTimeView != null) {
                currentTimeView.setText(TimeFormatter.formatDuration(
                        playerHandler.getCurrentPosition() / 1000));
            }
        } else {
            // Without a handler only the clock is reset to zero, and the bars keep their last
            // values.
            if (currentTimeView != null) {
                currentTimeView.setText(TimeFormatter.formatDuration(0));
            }
        }
    }

    public final void setState(@NonNull VideoPlayer.PlayerState newState) {
        // Cases follow the declaration order of PlayerState.
        switch (newState.ordinal()) {
            // Ordinal 0 redoes the full pre-play reset, the same as loading new video info.
            case 0:
                refreshVideoInfo();
                break;
            // Ordinal 1 stops ticking and collapses every bar. The play overlay animates in only
            // in NONE mode and animates out otherwise.
            case 1:
                taskRunner.stop();
                controlLayoutFade.setVisible(false);
                if (simpleSeekBar != null) {
                    simpleSeekBar.setVisibility(GONE);
                }
                updateControls(false);
                if (playButtonFade != null) {
                    playButtonFade.animateVisible(300, mode == VideoControl.MediaType.NONE);
                }
                break;
            // Ordinal 2 stops ticking and shows the controls with the auto-hide armed.
            case 2:
                taskRunner.stop();
                showControls(true);
                break;
            // Ordinal 3 starts ticking. When the previous state was PAUSE, the auto-hide is armed
            // and the overlay gets the pause glyph.
            case 3:
                taskRunner.start();
                updateControls(state == VideoPlayer.PlayerState.PAUSE);
                showPlayButton(true);
                if (state == VideoPlayer.PlayerState.PAUSE) {
                    if (stateIcon != null) {
                        stateIcon.setImageResource(DrawableResources.ic_video_pause_new);
                    }
                }
                break;
            // Ordinal 4 shows the controls without arming the auto-hide, so they stay visible.
            case 4:
                showControls(false);
                break;
            case 5:
                taskRunner.stop();
                updateControls(false);
                break;
            // Ordinal 6 takes a last progress snapshot before the ticker stops, so the bars show
            // the final position. The completion callback gets this view.
            case 6:
                updateProgress();
                taskRunner.stop();
                updateControls(false);
                showPlayButton(false);
                if (completeLayoutCallback != null) {
                    completeLayoutCallback.accept(this);
                }
                break;
            case 7:
                taskRunner.stop();
                updateControls(false);
                break;
            // Ordinal 8 cancels both timers, zeroes both bars and hides everything, leaving only
            // the play glyph when controls are disabled.
            case 8:
                removeCallbacks(autoHideTask);
                taskRunner.stop();
                setControlsVisible(false, false);
                if (playButtonFade != null && stateIcon != null) {
                    playButtonFade.setVisible(true);
                    stateIcon.setImageResource(DrawableResources.ic_video_play_new);
                    stateIcon.setVisibility(controlsEnabled ? GONE : VISIBLE);
                }
                if (seekBar != null) {
                    seekBar.setProgress(0);
                    seekBar.getThumb().mutate().setAlpha(0);
                }
                if (simpleSeekBar != null) {
                    simpleSeekBar.setSecondaryProgress(0);
                    simpleSeekBar.setProgress(0);
                }
                controlLayoutFade.setVisible(false);
                if (simpleSeekBar != null) {
                    simpleSeekBar.setVisibility(GONE);
                }
                if (completeLayout != null) {
                    completeLayout.setVisibility(GONE);
                }
                controlsShown = false;
                break;
            default:
                break;
        }
        // Assigned only after the switch, so the branches above can still read the previous state.
        state = newState;
        // The bubble update needs both video info and a handler. The state listener fires on every
        // call.
        if (videoInfo != null && playerHandler != null) {
            App.operatingActivitiesManager().updateBubble(
                    videoInfo.id, newState, playerHandler.isPlaying());
        }
        if (videoStateListener != null) {
            videoStateListener.onStateUpdated(newState);
        }
    }

    public final void selectTrack(@NonNull ListPanel.Item option) {
        // The index comes from the option's key. Index 1 takes the auto branch and every other
        // index takes the fixed-resolution branch.
        final int index =
                VideoModes.fromLabel(option.key);
        if (playerHandler == null) {
            return;
        }

        final List<androidx.media3.common.Format> tracks = playerHandler.getTracks();
        if (tracks == null) {
            return;
        }

        androidx.media3.common.Format selectedTrack = null;
        // The callback is given null before any selection is made, even if no track is chosen
        // afterwards.
        if (index == 1) {
            if (trackSwitchCallback != null) {
                trackSwitchCallback.accept(null);
            }

            // With adaptive playback the handler picks the track itself. Otherwise the track
            // closest to the preset quality is chosen.
            if (VideoSettings.isAdaptiveEnabled()) {
                playerHandler.selectAutoTrack();
            } else {
                final int backupHeight =
                        VideoModes.resolutionHeight(
                                VideoModes.fromLabel(
                                        AppServices2
                                                .getInstance()
                                                .getPreset()
                                                .videoQuality));

                // Pick the track whose resolution is closest to the preferred one.
                for (androidx.media3.common.Format track : tracks) {
                    // The strict comparison keeps the earlier track on a tie. For example, with a
                    // target of 480, a 360 track (off by 120) beats a 720 track (off by 240), and
                    // of two tracks off by 120 the first is kept.
                    if (selectedTrack == null
                            || Math.abs(
                            backupHeight
                                    - Math.max(
                                    selectedTrack.width,
                                    selectedTrack.height))
                            > Math.abs(
                            backupHeight
                                    - Math.max(
                                    track.width, track.height))) {
                        selectedTrack = track;
                    }
                }
                if (selectedTrack == null) {
                    return;
                }
                playerHandler.selectTrack(selectedTrack);
            }
        } else {
            // Only fixed resolutions map to a single track.
            if (index != 1 && index != 2 && index != 3) {
                // The first track whose larger side equals the mode's resolution height is chosen.
                // Indexes 2 and 3 never choose a track, so the method returns below without
                // storing the mode.
                final VideoHandlers.PlayerHandler handler = playerHandler;
                if (handler != null) {
                    final List<androidx.media3.common.Format> candidates = handler.getTracks();
                    if (candidates != null && !candidates.isEmpty()) {
                        for (androidx.media3.common.Format track : candidates) {
                            if (Math.max(track.width, track.height) == VideoModes.resolutionHeight(index)) {
                                selectedTrack = track;
                                break;
                            }
                        }
                    }
                }
            }

            if (selectedTrack == null) {
                return;
            }

            if (trackSwitchCallback != null) {
                trackSwitchCallback.accept(selectedTrack);
            }

            playerHandler.selectTrack(selectedTrack);
        }
        // The mode is stored only after a switch went through, and isAutoTrackMode reads it
        // afterwards.
        PlayerHelper.selectedMode =
                index;
    }

    /**
     * Turns seek bar drags into a position in ms, shows it on the clock while dragging, and seeks
     * when the finger lifts.
     */
    public final class SeekListener implements SeekBar.OnSeekBarChangeListener {

        /**
         * Target in ms from the latest drag movement.
         */
        public long seekPosition;

        @Override
        public final void onProgressChanged(
                @NonNull SeekBar seekBar, int progress, boolean fromUser) {
            // Progress set by code, such as from updateProgress, is ignored, so only drags move
            // the target.
            if (!fromUser) {
                return;
            }
            if (playerHandler != null) {
                // For example, a duration of 120000 ms at 25 percent gives 30000 ms, and the clock
                // shows 30 seconds.
                this.seekPosition = playerHandler.getDuration() * progress / 100;
                if (currentTimeView != null) {
                    currentTimeView.setText(TimeFormatter.formatDuration(this.seekPosition / 1000));
                }
            }
        }

        @Override
        public final void onStartTrackingTouch(@NonNull SeekBar seekBar) {
            // The handler is told first. Then the auto-hide is cancelled and the controls are
            // shown without a timer, so they stay up during the drag.
            if (playerHandler != null) {
                playerHandler.onSeekStart();
            }
            removeCallbacks(autoHideTask);
            showControls(false);
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            // The seek goes to the last computed target, and the host is told of the seek only
            // when video info is set.
            if (playerHandler != null) {
                playerHandler.seekTo(seekPosition, "");
                if (videoInfo != null) {
                    host.onVideoSeek(videoInfo, seekPosition);
                }
            }
        }
    }
}
