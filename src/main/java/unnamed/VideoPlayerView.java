/*
 * A FrameLayout that plays video from a URI string through a MediaPlayerHolder onto a TextureView,
 * with mute, pause and full-screen buttons in an inner container. setupControls requests audio
 * focus, creates the player and texture view and adds the buttons. Once the texture is available,
 * prepareMedia hands the listeners to the holder, sets the source and surface and starts
 * asynchronous preparation. pause and play switch the state field between paired values and stop
 * or start a one-second progress timer that posts to the UI thread. exitFullScreen moves the
 * container back and restores the activity's orientation and window flags.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public final class VideoPlayerView extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * setupControls runs only in this state; prepareMedia sets 1 after starting preparation and -1
     * on failure.
     */
    public static final int STATE_IDLE = 0;
    /**
     * Both timer and task are rebuilt by every startProgressTimer, because stopProgressTimer nulls
     * them first.
     */
    public Timer progressTimer;
    public TimerTask progressTask;
    public TextureView textureView;
    /**
     * Kept from the first availability callback so later texture views reuse it and the player's
     * Surface stays valid.
     */
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public String dataSource;
    public FrameLayout container;
    public ImageButton pauseButton;
    public ImageButton muteButton;
    public MediaPlayerHolder mediaHolder;
    public ImageButton fullScreenButton;
    /**
     * 11 means full screen, as isFullScreen checks; exitFullScreen sets 10.
     */
    public int displayMode;
    public ImageButton backButton;
    public VideoAdController playerController;
    public VideoAdController.PlayerEventSink playerEventSink;
    /**
     * Orientation that exitFullScreen restores on the activity.
     */
    public int savedOrientation;
    public Context context;
    public AudioManager audioManager;
    public boolean isBuffering;
    public ErrorListener errorListener;
    public CompletionListener completionListener;
    public PlayerState videoListener;
    public SeekListener seekListener;
    public PreparedListener preparedListener;
    public BufferListener bufferListener;
    public boolean isAttached;
    public boolean controlsVisible;
    public boolean isMuted;
    public boolean isCompleted;
    public boolean isPrepared;
    public boolean isSeeking;
    public boolean hasError;
    public boolean isSurfaceReady;
    /**
     * pause moves 3 to 4 and 5 to 6, play moves them back, and 7 or -1 make play prepare again
     * from the start.
     */
    public int state;
    public float volume;
    /**
     * Set to 2 when prepareMedia fails.
     */
    public int errorCode;

    /**
     * Acts only in state 3 or 5, so other states and a missing holder do nothing; the sink gets
     * event 21 and the progress timer stops.
     */
    public final void pause() {
        if (mediaHolder == null) return;
        if (state == 3) {
            mediaHolder.player.pause();
            state = 4;
            stopProgressTimer();
            playerEventSink.dispatch(21);
        }
        if (state == 5) {
            mediaHolder.player.pause();
            state = 6;
            stopProgressTimer();
            playerEventSink.dispatch(21);
        }
    }

    /**
     * From 4 or 6 it resumes into 3 or 5 and restarts the timer; from 7 or -1 it rebuilds the
     * holder and prepares again; any other state is ignored.
     */
    public final void play() {
        if (mediaHolder == null) return;
        if (state == 4) {
            mediaHolder.player.start();
            state = 3;
            startProgressTimer();
        } else if (state == 6) {
            mediaHolder.player.start();
            state = 5;
            startProgressTimer();
        } else if (state == 7 || state == -1) {
            // Starts over with a fresh preparation of the data source
            try {
                // reset returns the player to its idle state so setDataSource may be called again;
                // an IllegalStateException here is ignored.
                mediaHolder.player.reset();
            } catch (IllegalStateException ignored) {}
            // Listeners are cleared before attachListeners, and prepareMedia assigns this view's
            // listeners again.
            mediaHolder.preparedListener = null;
            mediaHolder.videoListener = null;
            mediaHolder.errorListener = null;
            mediaHolder.completionListener = null;
            mediaHolder.seekListener = null;
            mediaHolder.bufferListener = null;
            mediaHolder.attachListeners();
            prepareMedia();
            // Flags are cleared after prepareMedia, which has already set state to 1 or -1.
            isCompleted = false;
            isPrepared = false;
            isSeeking = false;
            isBuffering = false;
            hasError = false;
            isMuted = false;
        }
    }

    /**
     * Runs only in state 0, so once the state changes, later calls leave the layout untouched.
     */
    public final void setupControls() {
        if (state != STATE_IDLE) return;

        if (this.audioManager == null) {
            this.audioManager = (AudioManager) this.getContext().getSystemService(Context.AUDIO_SERVICE);
            if (this.audioManager != null) {
                // Requests lasting music-stream focus with no listener, so focus changes are not
                // reported back.
                this.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }

        if (this.mediaHolder == null) {
            this.mediaHolder = new MediaPlayerHolder();
            this.mediaHolder.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }

        if (this.textureView == null) {
            this.textureView = new TextureView(context);
            this.textureView.setSurfaceTextureListener(this);
        }

        // Adding a view that already has a parent throws IllegalStateException, so each reused
        // view goes through removeFromParent before addView.
        ViewUtils2.removeFromParent(this.textureView);
        if (this.textureView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER);
            // Index 0 places the video beneath the buttons added afterward.
            this.container.addView(this.textureView, 0, params);
        }

        if (this.muteButton == null) {
            this.muteButton = new ImageButton(context);
            this.muteButton.setBackgroundColor(Color.TRANSPARENT);
            this.muteButton.setImageDrawable(DrawableUtils.getDrawable(context, DrawableRes.mute));
            this.muteButton.setOnClickListener(new MuteClickListener(this, 6));
            this.muteButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        ViewUtils2.removeFromParent(this.muteButton);
        // 50 dp converted to pixels for the screen density; example: at density 2.0 each button is
        // 100 px square.
        int buttonSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0F,
                this.getResources().getDisplayMetrics());
        FrameLayout.LayoutParams muteParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
        // Mute sits at the bottom end, pause at the bottom start and full screen at the top start.
        muteParams.gravity = Gravity.END | Gravity.BOTTOM;
        this.container.addView(this.muteButton, muteParams);

        if (this.pauseButton == null) {
            this.pauseButton = new ImageButton(context);
            this.pauseButton.setBackgroundColor(Color.TRANSPARENT);
            this.pauseButton.setImageDrawable(ButtonIcon.VIDEO_PAUSE.getDrawable(context));
            this.pauseButton.setOnClickListener(new PauseClickListener(this, 7));
            this.pauseButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        ViewUtils2.removeFromParent(this.pauseButton);
        buttonSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0F,
                this.getResources().getDisplayMetrics());
        FrameLayout.LayoutParams pauseParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
        pauseParams.gravity = Gravity.START | Gravity.BOTTOM;
        this.container.addView(this.pauseButton, pauseParams);

        this.addFullScreenButton(this.container);
        // Applies the stored volume to the player that now exists.
        this.setVolume(this.volume);
    }

    /**
     * Stops any running timer first, so repeated calls never stack two schedules.
     */
    public final void startProgressTimer() {
        this.stopProgressTimer();
        if (this.progressTimer == null) {
            this.progressTimer = new Timer();
        }

        if (this.progressTask == null) {
            // Posts a progress update to the UI thread on every tick
            this.progressTask = new TimerTask() {
                @Override
                public final void run() {
                    TaskRunnable8 task = new TaskRunnable8(VideoPlayerView.this, 11);
                    VideoPlayerView.this.post(task);
                }
            };
        }

        // The first tick runs at once and then every 1000 ms; run executes on the Timer thread,
        // hence the post to the view's UI thread.
        this.progressTimer.schedule(this.progressTask, 0L, 1000L);
    }

    /**
     * Clamps to 0 to 1; example: 1.5 is stored and applied as 1.0 and -0.2 as 0.0. Without a
     * holder, only the field is kept for setupControls to apply later.
     */
    public final void setVolume(float volume) {
        if (volume < 0.0F) {
            volume = 0.0F;
        }

        if (volume > 1.0F) {
            volume = 1.0F;
        }

        this.volume = volume;
        if (this.mediaHolder != null) {
            this.mediaHolder.player.setVolume(volume, volume);
        }
    }

    /**
     * One button is reused across calls and moved into whichever container is passed.
     */
    public final void addFullScreenButton(FrameLayout container) {
        if (this.fullScreenButton == null) {
            this.fullScreenButton = new ImageButton(this.context);
            this.fullScreenButton.setBackgroundColor(Color.TRANSPARENT);
            this.fullScreenButton.setOnClickListener(new OnClickDispatcher(this, 4));
            this.fullScreenButton.setImageDrawable(ButtonIcon.FULL_SCREEN.getDrawable(this.context));
            this.fullScreenButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        ViewUtils2.removeFromParent(this.fullScreenButton);
        int buttonSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0F,
                this.getResources().getDisplayMetrics());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(buttonSize, buttonSize);
        params.gravity = Gravity.START | Gravity.TOP;
        container.addView(this.fullScreenButton, params);
    }

    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so both are dropped here and
     * startProgressTimer creates new ones.
     */
    public final void stopProgressTimer() {
        if (this.progressTimer != null) {
            this.progressTimer.cancel();
            this.progressTimer = null;
        }

        if (this.progressTask != null) {
            this.progressTask.cancel();
            this.progressTask = null;
        }
    }

    /**
     * Does nothing unless displayMode is 11.
     */
    public final void exitFullScreen() {
        if (this.displayMode == 11) {
            ViewGroup content;
            Activity host = ActivityUtils.findActivity(this.context);
            AppCompatActivity appCompat = host instanceof AppCompatActivity ? (AppCompatActivity) host : null;
            if (appCompat != null) {
                ActionBar actionBar = appCompat.getSupportActionBar();
                if (actionBar != null) {
                    // With the animation off, the action bar reappears at once.
                    actionBar.setShowHideAnimationEnabled(false);
                    actionBar.show();
                }

                Activity activity = ActivityUtils.findActivity(this.context);
                if (activity != null) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }

            // The container leaves the content view and any other parent before it is added back
            // to this view.
            content = (ViewGroup) ViewUtils2.findContentView(this.context, this);
            if (content != null) {
                content.removeView(this.container);
            }

            ViewUtils2.removeFromParent(this.backButton);
            if (this.container.getParent() != null) {
                ViewUtils2.removeFromParent(this.container);
            }

            Activity activity = ViewUtils2.getActivity(this);
            if (activity != null) {
                // Restores the saved orientation, then switches to sensor rotation when the system
                // auto-rotate setting is on; a missing setting throws and is ignored.
                activity.setRequestedOrientation(this.savedOrientation);
                try {
                    if (Settings.System.getInt(activity.getContentResolver(),
                            "accelerometer_rotation") > 0) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                } catch (Exception ignored) {}

                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Clearing FULLSCREEN and adding FORCE_NOT_FULLSCREEN brings back the status bar.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }

            this.addView(this.container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.addFullScreenButton(this.container);
            this.displayMode = 10;
            if (this.playerController != null) {
                // The controller's sink gets event 24, and a pending controls refresh runs once
                // before its flag is cleared.
                this.playerController.eventSink.dispatch(24);
                if (this.playerController.controlsPending) {
                    this.playerController.refreshControls();
                    this.playerController.controlsPending = false;
                }
            }
        }
    }

    public final boolean isFullScreen() {
        return this.displayMode == 11;
    }

    /**
     * A null dataSource or surfaceTexture makes the calls below throw and ends in the catch
     * branch; it is called from onSurfaceTextureAvailable and from play.
     */
    public final void prepareMedia() {
        if (this.mediaHolder == null) return;

        // Keeps the screen on while the container is shown.
        this.container.setKeepScreenOn(true);
        this.mediaHolder.preparedListener = this.preparedListener;
        this.mediaHolder.completionListener = this.completionListener;
        this.mediaHolder.errorListener = this.errorListener;
        this.mediaHolder.seekListener = this.seekListener;
        this.mediaHolder.bufferListener = this.bufferListener;
        this.mediaHolder.videoListener = this.videoListener;

        try {
            Context appContext = this.context.getApplicationContext();
            Uri sourceUri = Uri.parse(this.dataSource);
            this.mediaHolder.player.setDataSource(appContext, sourceUri);

            // The Surface is built once from the kept texture and reused for later preparations.
            if (this.surface == null) {
                this.surface = new Surface(this.surfaceTexture);
            }

            this.mediaHolder.player.setSurface(this.surface);
            this.mediaHolder.player.prepareAsync();
            // Preparation finishes asynchronously; state 1 only says it has started.
            this.state = 1;
        } catch (Exception e) {
            e.getMessage();
            this.errorCode = 2;
            this.state = -1;
            // The error reaches the controller at most once: event 16, then releasePlayer, then
            // errorReported is set.
            if (this.playerController != null && !this.playerController.errorReported) {
                this.playerController.eventSink.dispatch(16);
                this.playerController.releasePlayer();
                this.playerController.errorReported = true;
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen, Back leaves full screen and consumes the key instead of passing it on.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.isFullScreen()) {
            this.exitFullScreen();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returns false once a texture is kept, so the TextureView does not release it and it can
        // be set on a view again; returns true only before any texture was kept.
        return this.surfaceTexture == null;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {}

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {}

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The first texture is kept and starts preparation; later views get the kept texture so
        // playback keeps drawing into the same Surface.
        if (this.surfaceTexture == null) {
            this.surfaceTexture = surfaceTexture;
            this.prepareMedia();
        } else if (this.textureView != null) {
            this.textureView.setSurfaceTexture(this.surfaceTexture);
        }
    }

    public VideoPlayerView(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
        this.container = new FrameLayout(context);
        // The container fills this view; exitFullScreen adds it back the same way.
        this.addView(this.container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The player holder reports to this view through these; prepareMedia hands them over.
        this.preparedListener = new PreparedListener(this);
        this.completionListener = new CompletionListener(this);
        this.errorListener = new ErrorListener(this);
        this.seekListener = new SeekListener(this);
        this.bufferListener = new BufferListener(this);
    }

    /** Tells the view that its video played to the end. */
    public static final class CompletionListener {
        public final VideoPlayerView videoView;

        public CompletionListener(VideoPlayerView videoView) {
            this.videoView = videoView;
        }
    }
}
