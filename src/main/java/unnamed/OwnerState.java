package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.social.media.widget.VideoView;

/**
 * The pooled player of a clip the app streams itself ("normal" and "local" sources, MediaPlayerCache): an ExoPlayer
 * over the clip's media source, drawn on a texture view (surface) that is put into the clip's VideoView.
 * FeedVideoPlayer does the controls, clocks and reports.
 */
public final class OwnerState extends FeedVideoPlayer {
    /** The clip page's callbacks on the picture: cover runs when the video's size is known or changes. */
    public static final class Listeners {
        @Nullable
        public Runnable cover;
    }

    /** What watches the player for the pool: the quality controller (FootballTabController) in cache modes above 1. */
    public static final class PlayerState {
        @Nullable
        public Object listener;
    }

    @NonNull
    public final Listeners listeners = new Listeners();
    @NonNull
    public final PlayerState playerState = new PlayerState();
    @NonNull
    public final Uri uri;
    @NonNull
    public final MediaSource source;
    public final boolean muted;
    @NonNull
    public final LoadPolicy loadPolicy;
    /** 1 for a progressive source, 2 for the other kind (flag bit 1 of the pool's key). */
    public final int sourceState;
    @Nullable
    public LoadPolicyProvider loadPolicyProvider;
    /** The view the picture is drawn on; null until the first view asks for the player. */
    @Nullable
    public AspectRatioTextureView surface;
    /** A scale type asked for before the surface existed; applied when it is made. */
    @Nullable
    public ScaleType pendingScaleType;
    @NonNull
    final ExoVideo video = new ExoVideo();
    /** FeedVideoPlayer's clocks under the names PlayerListener uses: play time, and the time a load keeps the picture waiting. */
    @NonNull
    public final PlaybackTimer playTimer = positionClock;
    @NonNull
    public final PlaybackTimer loadTimer = bufferClock;
    /** Where a long load is reported: FeedVideoPlayer's feedManager. */
    @NonNull
    public final NewsFeedBackend tracker = feedManager;
    /** Set once its owner is ready (ValueDispatcher kind 1). */
    public boolean ready;
    /** True until the player's first load ends; firstLoadDuration then holds how long it took. */
    public boolean firstLoad = true;
    public long firstLoadDuration;
    /** Told when a load starts and ends, and when playback pauses, ends or fails (the pool registers a PlayerListener). */
    @Nullable
    public PlaybackListener playbackListener;

    public OwnerState(@NonNull Context context, @NonNull NewsFeedBackend feedManager, @NonNull Uri uri,
            @NonNull MediaSource source, boolean muted, @NonNull LoadPolicy loadPolicy, int sourceState) {
        super(context, feedManager, isLocal(uri) ? "local" : "normal", uri.toString());
        this.uri = uri;
        this.source = source;
        this.muted = muted;
        this.loadPolicy = loadPolicy;
        this.sourceState = sourceState;
    }

    private static boolean isLocal(@NonNull Uri uri) {
        return "file".equals(uri.getScheme()) || "content".equals(uri.getScheme());
    }

    /** Puts the surface into the view (below the preview and the controls) and hands over the ExoPlayer side. */
    @Override
    public void requestVideoUrl(@NonNull VideoView videoView, @NonNull Consumer2<VideoPlayer3> consumer) {
        if (surface == null) {
            surface = new AspectRatioTextureView(videoView.getContext());
            if (pendingScaleType != null) {
                surface.setScaleType(pendingScaleType);
                pendingScaleType = null;
            }
        }
        ViewParent parent = surface.getParent();
        if (parent != videoView) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(surface);
            }
            videoView.addView(surface, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        consumer.accept(video);
    }

    /** Leaving the view also frees the ExoPlayer; the next view that asks loads the source again. */
    @Override
    public void detach(@NonNull VideoView videoView) {
        super.detach(videoView);
        if (surface != null && surface.getParent() == videoView) {
            videoView.removeView(surface);
            video.destroy();
        }
    }

    /** The ExoPlayer side handed to FeedVideoPlayer: it loads the source when asked for the media, and reports to the controls and the playback listener. */
    final class ExoVideo implements VideoPlayer3, Player.Listener {
        @Nullable
        ExoPlayer exoPlayer;
        @Nullable
        EmbedPlayerController mux;
        @Nullable
        String loadedId;
        int retries;

        @Override
        public void initialize() {
            if (exoPlayer != null) {
                exoPlayer.seekTo(0);
                exoPlayer.play();
            }
        }

        @Override
        public void start() {
            if (exoPlayer != null) {
                exoPlayer.play();
            }
        }

        @Override
        public void pause() {
            if (exoPlayer != null) {
                exoPlayer.pause();
            }
        }

        @Override
        public boolean isPlaying() {
            return exoPlayer != null && exoPlayer.isPlaying();
        }

        @Override
        public void seekTo(long positionMs) {
            if (exoPlayer != null) {
                exoPlayer.seekTo(positionMs);
            }
        }

        @Override
        public long getVideoDuration() {
            long duration = exoPlayer == null ? C.TIME_UNSET : exoPlayer.getDuration();
            return duration == C.TIME_UNSET ? 0 : duration;
        }

        @Override
        public void setVolume(float volume) {
            if (exoPlayer != null) {
                exoPlayer.setVolume(volume);
            }
        }

        @Override
        public void setListenerMux(@Nullable EmbedPlayerController listenerMux) {
            mux = listenerMux;
        }

        @Override
        public void destroy() {
            if (exoPlayer != null) {
                exoPlayer.removeListener(this);
                exoPlayer.release();
                exoPlayer = null;
            }
            loadedId = null;
            mux = null;
        }

        /** Loads the source unless it is loaded already; true when a load was started. */
        @Override
        public boolean isCurrentMedia(@NonNull String mediaId) {
            if (mediaId.equals(loadedId) && exoPlayer != null) {
                return false;
            }
            if (exoPlayer == null) {
                exoPlayer = loadPolicyProvider != null ? loadPolicyProvider.createPlayer(context)
                        : new ExoPlayer.Builder(context).setBandwidthMeter(loadPolicy.bandwidthMeter).build();
                exoPlayer.addListener(this);
            }
            exoPlayer.setVideoTextureView(surface);
            exoPlayer.setVolume(muted ? 0f : 1f);
            exoPlayer.setMediaSource(source);
            exoPlayer.prepare();
            loadedId = mediaId;
            retries = 0;
            return true;
        }

        @Nullable
        @Override
        public String getMediaId() {
            return loadedId;
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            if (mux != null) {
                mux.setState(state);
            }
            if (playbackListener != null) {
                if (state == Player.STATE_BUFFERING) {
                    playbackListener.onStart();
                } else if (state == Player.STATE_READY) {
                    playbackListener.onPrepared();
                } else if (state == Player.STATE_ENDED) {
                    playbackListener.onPlaybackCompleted();
                }
            }
            if (state == Player.STATE_ENDED) {
                positionTick.run();
                controller.completionListener.onCompletion();
            }
        }

        /** While it plays, the position the controls show (currentPosition) follows the ExoPlayer's, read every 200 ms. */
        final Runnable positionTick = new Runnable() {
            @Override
            public void run() {
                if (exoPlayer != null) {
                    currentPosition = exoPlayer.getCurrentPosition();
                    if (exoPlayer.isPlaying()) {
                        controller.handler.postDelayed(this, 200);
                    }
                }
            }
        };

        @Override
        public void onIsPlayingChanged(boolean playing) {
            if (mux != null && playing) {
                mux.onStarted();
            }
            controller.handler.removeCallbacks(positionTick);
            positionTick.run();
        }

        /** A pause (not a wait for data) stops playback where it is, and the controls are told. */
        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            if (mux != null && !playWhenReady) {
                mux.stop();
            }
            if (playbackListener != null && !playWhenReady) {
                playbackListener.onPaused();
            }
        }

        /** A failed load is tried again as often as the load policy allows; then the controls are told. */
        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            if (exoPlayer != null && retries < loadPolicy.getMinimumLoadableRetryCount(C.DATA_TYPE_MEDIA)) {
                retries++;
                exoPlayer.prepare();
                return;
            }
            if (mux != null) {
                mux.onError(error.getMessage());
            }
            if (playbackListener != null) {
                playbackListener.onError(error.errorCode, 0);
            }
        }

        @Override
        public void onVideoSizeChanged(@NonNull VideoSize size) {
            AspectRatioTextureView view = surface;
            if (view == null || size.width <= 0 || size.height <= 0) {
                return;
            }
            view.videoSize.set(size.width, size.height);
            view.scaleState.size.set(size.width, size.height);
            view.scaleState.rotation = size.unappliedRotationDegrees;
            view.setScaleType(view.getScaleType());
            if (listeners.cover != null) {
                listeners.cover.run();
            }
        }
    }
}
