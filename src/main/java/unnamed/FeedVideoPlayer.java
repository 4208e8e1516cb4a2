/*
 * Drives one feed video through a VideoPlayer3 obtained by the subclass and reports how long it
 * was watched. prepare binds a request, a view and controls, installs playerListener as the
 * controls' handler and asks requestVideoUrl for a player. start, pause, resume, seekTo and
 * setVolume then act only while that player is attached and its media id matches mediaId.
 * positionClock measures watched time and, together with pendingTime, decides isIdle. A non-idle
 * session is reported by reportPlayed, which ends in reset. release and detach unbind the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.Format;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.social.media.widget.VideoControl;
import com.opera.android.news.social.media.widget.VideoHandlers;
import com.opera.android.news.social.media.widget.VideoPlayer;
import com.opera.android.news.social.media.widget.VideoView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FeedVideoPlayer implements VideoPlayer2 {

    /**
     * Receives the play report built in reportPlayed.
     */
    @NonNull
    public final NewsFeedBackend feedManager;
    /**
     * Measures watched time. Its elapsed value feeds isIdle, the reports and the stats, and its
     * trigger time and action carry the auto-stop and finish callbacks.
     */
    @NonNull
    public final PlaybackTimer positionClock;
    /**
     * Reset together with positionClock in reset.
     */
    @NonNull
    public final PlaybackTimer bufferClock;
    /**
     * Holds the completed flag, the controls listener and a handler built on the constructing
     * thread's looper.
     */
    @NonNull
    public final PlaybackController controller;
    @NonNull
    public final VideoControlsCallback controlsCallback = new VideoControlsCallback();

    @Nullable
    public VideoView videoView;
    @Nullable
    public VideoControl videoControls;
    @Nullable
    public VideoPlayer3 player;

    /**
     * Raised again by prepare, reset and detach.
     */
    public boolean needsPrepare;
    public boolean prepared;
    @Nullable
    public KeyedEntry<?> mediaRequest;
    @Nullable
    public PlaybackStats playbackStats;
    /**
     * A value of 1 marks the play as auto play in reports.
     */
    @Nullable
    public int sourceType;
    /**
     * Zero means no placement: reports send an empty placement name, and onPlay does not
     * re-prepare a failed clip.
     */
    @Nullable
    public int placement;

    public boolean isMuted;
    public boolean hidePreview;
    public boolean startMuted;

    public boolean playing = false;
    public boolean paused;
    public boolean failed;
    /**
     * When nonzero, it replaces the position as the watch time saved to history.
     */
    public long playLimit;
    public long currentPosition;
    public long duration;
    /**
     * Counted in isIdle, sent with each play report and cleared by reset.
     */
    public long pendingTime;
    public float volume;

    @Nullable
    public VideoPlayer2.State playbackState;
    /** Set by release, cleared by prepare. */
    public boolean released;

    @NonNull
    public final String mediaId;

    @NonNull
    public final String feedId;

    @NonNull
    public final Context context;

    /**
     * prepare gives this handler to the video controls. It turns control actions into calls on
     * this player and answers the controls' state queries from this player's flags.
     */
    @NonNull
    public final VideoHandlers.PlayerHandler playerListener = new VideoHandlers.PlayerHandler() {

        // True between onSeekStart and onSeek, so getState reports SEEK during that time.
        public boolean seeking;

        @Override
        public void onAttach(String videoId) {
        }

        @Override
        public void onReset() {
        }

        @Override
        public void onPlay(@NonNull String videoId) {
            // A failed clip is prepared again from the stored request, view and controls with
            // source type 1 instead of being started. This needs all of them to be present and
            // placement to be nonzero.
            if (failed) {
                if (mediaRequest != null && videoView != null && videoControls != null && placement != 0)
                    prepare(mediaRequest, videoView, videoControls, isMuted, hidePreview, startMuted, 1, placement);
            } else
                start();
        }

        @Override
        public void onResume() {
            resume();
        }

        @Override
        public void onPause(@NonNull String videoId) {
            pause();
        }

        @Override
        public void onSeekStart() {
            controller.postMessage(2);

            seeking = true;
        }

        @Override
        public void onSeek(long position, @Nullable String videoId) {
            seeking = false;

            FeedVideoPlayer.this.seekTo(position);
        }

        @Override
        public boolean setVolume(float volume, String videoId) {
            return false;
        }

        @Override
        public long getCurrentPosition() {
            return currentPosition;
        }

        @Override
        public long getDuration() {
            return FeedVideoPlayer.this.getDuration();
        }

        @NonNull
        @Override
        public VideoPlayer.PlayerState getState() {
            // The checks are ordered so that completion wins over failure, failure over seeking,
            // and so on. A completed clip reads COMPLETE even if the playing flag is still set.
            if (controller.completed)
                return VideoPlayer.PlayerState.COMPLETE;
            if (failed)
                return VideoPlayer.PlayerState.FAIL;
            if (seeking)
                return VideoPlayer.PlayerState.SEEK;
            if (playing)
                return VideoPlayer.PlayerState.PLAY;
            if (paused)
                return VideoPlayer.PlayerState.PAUSE;
            return VideoPlayer.PlayerState.INIT;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public boolean isPaused() {
            return paused;
        }

        @Override
        public void onMediaChanged(String videoId) {
        }

        @Override
        public int getErrorCode() {
            return 0;
        }

        @Override
        public void onTrackChanged(String typeOfTrack) {
        }

        @Override
        public float getVolume() {
            return volume;
        }

        @Override
        public List getTracks() {
            return null;
        }

        @Override
        public void onFormatChanged(Format videoHandler) {
        }

        @Override
        public Format getVideoFormat() {
            return null;
        }

        @Override
        public Format getAudioFormat() {
            return null;
        }
    };

    /**
     * Looper.myLooper() returns null on a thread without a looper, so the player should be built
     * on a looper thread such as the main thread. The controller callbacks are installed last.
     */
    public FeedVideoPlayer(@NonNull Context context, @NonNull NewsFeedBackend feedManager, @NonNull String feedId, @NonNull String mediaId) {
        this.context = context;
        this.positionClock = new PlaybackTimer();
        this.bufferClock = new PlaybackTimer();

        this.feedId = feedId;
        this.mediaId = mediaId;
        this.feedManager = feedManager;

        this.controller = new PlaybackController();
        this.controller.handler = new Handler(Looper.myLooper());
        this.controller.completed = false;
        initControllerCallbacks();
    }

    public final void reportPlayed() {
        if (mediaRequest == null)
            return;

        // The clock is stopped first so that the elapsed time read below and sent in the report is
        // final.
        boolean wasPlaying = positionClock.running;
        if (wasPlaying)
            positionClock.pause();

        if (mediaRequest != null && mediaRequest.data instanceof ClipPost) {
            ClipPost post = (ClipPost) mediaRequest.data;
            if (positionClock.getElapsed() > 0) {
                post.video.historyTime = System.currentTimeMillis();
                // Watch time is playLimit when that is set, 0 after completion, and otherwise the
                // position but at least 1000. A position of 400 saves 1000; a position of 5000
                // saves 5000.
                post.video.watchVideoTime = playLimit != 0 ? playLimit : (controller.completed ? 0 : Math.max(currentPosition, 1000));
                boolean saveToHistory = true;
                // with an auto play limit set, placement 12 is neither saved nor announced
                if (placement == 12) {
                    if (FeedConfig.IntOption.START_PAGE_VIDEO_AUTO_PLAY_LIMIT.getValue(FeedConfig.PREFS) > 0) {
                        saveToHistory = false;
                    }
                }

                if (saveToHistory) {
                    ClipHistory.getInstance().save(post);

                    EventDispatcher2.post(new ComponentHolder(post));
                }
            }
        }

        // The stats are captured before reset clears the request, so getPlaybackStats can still
        // return them afterwards.
        playbackStats = new PlaybackStats(mediaRequest);

        // Only source type 1 counts as auto play.
        boolean autoPlay = sourceType == 1;
        // The report carries the elapsed clock time, the video length and pendingTime. It also
        // sends the placement name, or an empty string for placement 0, and the network type, or
        // not_connected when offline.
        feedManager.reportVideoPlayed(
                (FeedItemData) mediaRequest.data,
                positionClock.getElapsed(),
                mediaRequest.getVideoLength(),
                pendingTime,
                autoPlay,
                placement != 0 ? PathBuilder.placementName(placement) : "",
                feedId,
                null,
                (App.networkMonitor().getNetworkStatus().isConnected() ? NetworkTypeNames.getNetworkTypeName() : "not_connected"),
                null);

        // reset releases and drops the request, so a second call returns at the first check.
        reset();
    }

    public void initControllerCallbacks() {
        controller.stateHolder = new Object() {
            public boolean active;
        };

        controller.preparedListener = new PreparedListener2(this);

        controller.completionListener = new CompletionListener2(this);
    }

    /**
     * Lets the attached controls re-read their state through their handler, which prepare set to
     * playerListener. Does nothing when there is no view or no controls.
     */
    public final void resetControls() {
        if (videoView == null) {
            return;
        }
        if (videoView.getVideoControls() == null) {
            return;
        }
        videoView.getVideoControls().syncStateFromHandler();
    }

    @Override
    public final boolean resume() {
        // Like the other playback calls, this requires a player, an attached view and matching
        // media; otherwise it returns false.
        if (player == null || !hasVideoView() || !isCurrentMedia())
            return false;

        // The player is initialized again before the preview and the completed flag are updated.
        player.initialize();

        PlaybackController.Listener listener = controller.listener;
        if (listener != null) {
            // The preview is shown unless the clip had completed. Then completed is cleared, so
            // start no longer calls resume.
            boolean previewVisible = !controller.completed;
            ((VideoControlsCallback) listener).setPreviewVisible(previewVisible);
        }
        controller.completed = false;

        resetControls();
        if (videoView != null)
            videoView.setKeepScreenOn(true);

        return true;
    }

    @Override
    @NonNull
    public final Context getContext() {
        return context;
    }

    @Nullable
    @Override
    public final int getSourceType() {
        return sourceType;
    }

    @Nullable
    @Override
    public final KeyedEntry<?> getPlayerHolder() {
        return mediaRequest;
    }

    @Override
    public final void setFinishCallback(@NonNull Consumer2<Void> callback) {
        // Only the action is replaced; any trigger time set earlier stays as it is.
        positionClock.triggerAction = new FinishCallbackTask(2, this, callback);
    }

    @Override
    public final void clearTimeoutAction() {
        positionClock.triggerTime = 0;
        positionClock.triggerAction = null;
    }

    @Override
    public final void scheduleAutoStop(long percent, boolean relative) {
        // Zero or negative values throw. With relative set, the value is added to the current
        // position: 5000 at position 2000 stops at 7000. Otherwise 5000 stops at 5000.
        if (percent <= 0)
            throw new RuntimeException("percent must be above 0");

        long valueToStop;
        if (relative)
            valueToStop = percent + currentPosition;
        else {
            valueToStop = percent;
        }
        positionClock.triggerTime = valueToStop;
        positionClock.triggerAction = new AutoStopTask(this, 3);
    }

    @Override
    public final void reset() {
        if (positionClock.running)
            positionClock.pause();

        positionClock.reset();
        bufferClock.reset();

        needsPrepare = true;
        pendingTime = 0;
        currentPosition = 0;
        duration = 0;
        paused = false;
        failed = false;
        playing = false;
        // The request is released and dropped here, which is why reportPlayed takes its stats
        // snapshot before calling reset.
        if (mediaRequest != null) {
            mediaRequest.release();
            mediaRequest = null;
        }
    }

    @Override
    public final Format getVideoFormat() {
        return null;
    }

    @Override
    public final long getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public final boolean isCompleted() {
        return controller.completed;
    }

    @Override
    public final long getDuration() {
        // While duration is still 0 and playback is paused, the player's duration is passed to the
        // controls callback, which writes it into duration. With a player reporting 30000 and a
        // listener set, 30000 is returned; without a listener, 0 is returned.
        if (duration == 0 && paused && player != null) {
            long videoDuration = player.getVideoDuration();
            PlaybackController.Listener callback = controller.listener;
            if (callback != null) {
                ((VideoControlsCallback) callback).setDuration(videoDuration);
            }
        }
        return duration;
    }

    @Override
    public final long getElapsedTime() {
        return positionClock.getElapsed();
    }

    @Override
    public final boolean isAttachedTo(@NonNull VideoView videoView) {
        return this.videoView == videoView;
    }

    @Override
    public final boolean isPlaying() {
        return playing;
    }

    @Override
    public final boolean hasVideoView() {
        return videoView != null;
    }

    @Nullable
    @Override
    public final int getPlacement() {
        return placement;
    }

    @Nullable
    @Override
    public final Bitmap getPreviewBitmap() {
        return null;
    }

    @Nullable
    @Override
    public final IndexedPair<String, JSONObject> getPlaybackStats() throws JSONException {
        // A live session gets a fresh snapshot. Otherwise the snapshot left by reportPlayed is
        // used, and null means no snapshot was ever taken.
        if (mediaRequest != null && !isIdle()) {
            playbackStats = new PlaybackStats(mediaRequest);
        }

        if (playbackStats == null)
            return null;

        JSONObject json = new JSONObject();
        json.put("request_id", playbackStats.requestId);
        json.put("timestamp", playbackStats.timestamp);
        json.put("play_time", playbackStats.playTime);
        json.put("liked", playbackStats.liked);
        json.put("disliked", playbackStats.disliked);
        json.put("favored", playbackStats.favored);
        json.put("commented", playbackStats.commented);
        json.put("shared", playbackStats.shared);
        // The JSON is paired with the snapshot's item id.
        return new IndexedPair<>(playbackStats.itemId, json);
    }

    @Override
    public final void onSeekComplete(long position, VideoPostViewHolder holder, boolean prepared) {
    }

    @Override
    public final boolean isPrepared() {
        return prepared;
    }

    @Override
    public final boolean isFailed() {
        return failed;
    }

    @Override
    public final void pause() {
        // Stops the clock, clears playing and sets paused, which start reads to resume the clock;
        // the controls then show the pause.
        if (player == null || !hasVideoView() || !isCurrentMedia())
            return;

        player.pause();
        if (hasVideoView()) {
            if (positionClock.running)
                positionClock.pause();
            if (videoView != null)
                videoView.setKeepScreenOn(false);
        }

        playing = false;
        paused = true;
        resetControls();
    }

    @Override
    public void detach(@NonNull VideoView videoView) {
        // Only the view this player is attached to can be detached; any other view is ignored.
        if (this.videoView != videoView)
            return;

        if (!hasVideoView())
            return;

        // Playback is paused first, so the clock stops and the screen is allowed to turn off.
        if (playing)
            pause();

        PlaybackController.Listener callback = controller.listener;
        if (callback != null) {
            // As in resume, the preview follows the completed flag, which is then cleared. The
            // preview image is made visible again further down in any case.
            boolean previewVisible = !controller.completed;
            ((VideoControlsCallback) callback).setPreviewVisible(previewVisible);
        }
        controller.completed = false;
        if (this.videoView != null) {
            if (this.videoView.getVideoControls() != null) {
                // The controls lose playerListener as their handler and are reset before the view
                // is dropped.
                this.videoView.getVideoControls().setHandler(null);
                this.videoView.getVideoControls().reset();
            }
            this.videoView.setKeepScreenOn(false);
            this.videoView.getPreviewImageView().setVisibility(View.VISIBLE);
            this.videoView = null;
        }

        // Without a player, every guarded playback call returns early until a new player is set.
        player = null;
        needsPrepare = true;

        playing = false;
        paused = false;
        controller.listener = null;
    }

    @Override
    public final boolean canSeekTo(long position) {
        // Returns false for every position.
        return false;
    }

    @Override
    public final boolean setVolume(float volume) {
        if (player == null || !hasVideoView() || !isCurrentMedia())
            return false;

        // The volume is stored only when it actually reaches the player, so getVolume reports the
        // last value that was applied.
        this.volume = volume;
        player.setVolume(volume);
        return true;
    }

    @Override
    public final void seekTo(long msec) {
        if (player == null || !hasVideoView() || !isCurrentMedia())
            return;

        player.seekTo(msec);
    }

    @Override
    public final void start() {
        // Repeated calls while playing do nothing. The clock resumes only when the paused flag is
        // set. The controls then show the playing.
        if (player == null || !isCurrentMedia())
            return;
        if (playing)
            return;
        if (!hasVideoView())
            return;
        // After completion, the clip plays again from its start.
        if (controller.completed)
            resume();

        player.start();

        if (paused)
            positionClock.resume();
        if (videoView != null)
            videoView.setKeepScreenOn(true);

        playing = true;
        resetControls();
    }

    @Override
    public final void release() {
        // The view is detached first, which pauses playback. Then the session is reported if it
        // has recorded time, or just reset if it does not.
        if (hasVideoView())
            detach(videoView);

        setPlaybackState(VideoPlayer2.State.INACTIVE);
        released = true;

        if (!isIdle())
            reportPlayed();
        else
            reset();
    }

    @Override
    public final boolean isReleased() {
        return released;
    }

    @Override
    public final void prepare(@NonNull KeyedEntry mediaRequest, @NonNull VideoView videoView, @NonNull VideoControl videoController, boolean isMuted, boolean hidePreview, boolean startMuted, @NonNull int sourceType, @NonNull int placement) {
        released = false;
        // The state is forced to INACTIVE first. A non-idle previous session is reported, which
        // also releases its request. An idle previous request is released only if it differs from
        // the new one.
        if (playbackState != VideoPlayer2.State.INACTIVE)
            setPlaybackState(VideoPlayer2.State.INACTIVE);
        if (!isIdle())
            reportPlayed();
        else if (this.mediaRequest != null && this.mediaRequest != mediaRequest)
            this.mediaRequest.release();

        this.videoView = videoView;
        this.mediaRequest = mediaRequest;
        this.sourceType = sourceType;
        this.placement = placement;

        needsPrepare = true;
        this.isMuted = isMuted;
        this.hidePreview = hidePreview;
        this.videoControls = videoController;
        this.startMuted = startMuted;
        // playerListener becomes the controls' handler before attach, so control actions reach
        // this player.
        videoController.setHandler(playerListener);
        videoController.attach();

        // The feed item's duration in seconds is shown right away in milliseconds, so 90 becomes
        // 90000, before any player exists.
        if (((FeedItemData) this.mediaRequest.data).getVideo() != null)
            videoController.setDuration(TimeUnit.SECONDS.toMillis(((FeedItemData) this.mediaRequest.data).getVideo().duration));

        // The player is obtained through requestVideoUrl, whose consumer is a PrepareTask holding
        // this player and the new request.
        requestVideoUrl(videoView,
                new PrepareTask(3, this, mediaRequest));
    }

    @Override
    public final void reportIfUnchanged() {
        // Reports only a bound request that has recorded time; an idle request stays bound.
        if (mediaRequest != null) {
            if (!isIdle()) {
                reportPlayed();
            }
        }
    }

    /** Finds the player for the view and hands it to the consumer. */
    public abstract void requestVideoUrl(@NonNull VideoView videoView, @NonNull Consumer2<VideoPlayer3> consumer);

    /** Hides the preview image over the attached view. */
    public final void hidePreviewOverlay() {
        if (videoView != null)
            videoView.getPreviewImageView().setVisibility(View.GONE);
    }

    /** Callback of the player's listener; outer is the player it belongs to. */
    public class Callback implements PlaybackListener.Callback {
        @NonNull
        public final FeedVideoPlayer outer = FeedVideoPlayer.this;
    }

    /** Callback of the view's controller; position updates are written to player. */
    public class ControllerCallback {
        @NonNull
        public final FeedVideoPlayer player = FeedVideoPlayer.this;
    }

    /**
     * A session with no clock time and no pending time is idle; release resets it instead of
     * reporting it.
     */
    public final boolean isIdle() {
        return positionClock.getElapsed() == 0 && pendingTime == 0;
    }

    public final class PlaybackStats {
        @NonNull
        public final String itemId;
        @Nullable
        public final String requestId;
        public final long timestamp;
        public final long playTime;

        public final boolean liked;
        public final boolean disliked;
        public final boolean favored;
        public final boolean commented;
        public final boolean shared;

        public PlaybackStats(@NonNull KeyedEntry<?> mediaRequest) {
            this.itemId = mediaRequest.id;
            this.requestId = ((FeedItemData) mediaRequest.data).requestId;
            // The timestamp is uptime since boot in seconds, not wall-clock time. Play time is in
            // whole seconds, so 12500 ms gives 12.
            this.timestamp = TimeUnit.MILLISECONDS.toSeconds(SystemClock.uptimeMillis());
            this.playTime = TimeUnit.MILLISECONDS.toSeconds(positionClock.getElapsed());

            // The flags are read from the player's current request, not from the argument, and are
            // false when that request is null. Each one checks a single flag value, from 2048 up
            // to 32768.
            this.liked = FeedVideoPlayer.this.mediaRequest != null && FeedVideoPlayer.this.mediaRequest.hasFlag(2048);
            this.disliked = FeedVideoPlayer.this.mediaRequest != null && FeedVideoPlayer.this.mediaRequest.hasFlag(4096);
            this.favored = FeedVideoPlayer.this.mediaRequest != null && FeedVideoPlayer.this.mediaRequest.hasFlag(8192);
            this.commented = FeedVideoPlayer.this.mediaRequest != null && FeedVideoPlayer.this.mediaRequest.hasFlag(16384);
            this.shared = FeedVideoPlayer.this.mediaRequest != null && FeedVideoPlayer.this.mediaRequest.hasFlag(32768);
        }
    }

    public final class VideoControlsCallback extends ControllerCallback implements PlaybackController.Listener {
        /**
         * Clears failed and paused. When controls are present, it pushes the duration to them,
         * resyncs them and applies the start volume: 0 when startMuted, 1 otherwise.
         */
        public final void onStopped() {
            failed = false;
            paused = false;

            if (videoView != null && videoView.getVideoControls() != null) {
                videoView.getVideoControls().setDuration(getDuration());
                resetControls();
                setVolume(startMuted ? 0 : 1);
            }
        }

        /**
         * The preview is changed only when the view has controls.
         */
        public final void setPreviewVisible(boolean visible) {
            if (videoView != null && videoView.getVideoControls() != null) {
                videoView.getPreviewImageView().setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * getDuration uses this to store a duration read from the player.
         */
        final void setDuration(long duration) {
            FeedVideoPlayer.this.duration = duration;
        }
    }

    @Override
    public final boolean setPlaybackState(@NonNull VideoPlayer2.State playbackState) {
        // Returns true only when the state actually changes; setting the same state again returns
        // false.
        if (this.playbackState == playbackState)
            return false;
        this.playbackState = playbackState;
        return true;
    }

    @Override
    public final boolean isActive() {
        return playbackState == VideoPlayer2.State.ACTIVE;
    }

    public final boolean isCurrentMedia() {
        // With no player the media cannot match; otherwise the player's media id is compared with
        // mediaId.
        if (player == null)
            return false;
        String currentPlayerMediaId = player.getMediaId();
        return mediaId.equals(currentPlayerMediaId);
    }
}
