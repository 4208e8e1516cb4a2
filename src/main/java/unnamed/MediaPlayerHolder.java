/*
 * Wraps a MediaPlayer for video playback and passes its events to a VideoPlayerView and that
 * view's ad controller, through listeners held in the base holder. A single PlayerEventListener is
 * registered for all seven MediaPlayer callbacks, and each callback returns early once its weak
 * reference to the holder is cleared. Completion puts the view into its end state and can add a
 * clickable end image built from a thumbnail. Errors and info events change the view's numeric
 * state codes, and preparation starts playback at once.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class MediaPlayerHolder extends BasePlayerHolder {
    public final MediaPlayer player;
    public final PlayerEventListener listener;

    public MediaPlayerHolder() {
    	Object lock = new Object();
		synchronized (lock) {
			player = new MediaPlayer();
		}
		// Uses the music audio stream; the listeners are attached only after the listener field is
		// assigned on the line below.
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		listener = new PlayerEventListener(this);
        attachListeners();
    }

    /**
     * Registers the same listener object for every event type, so all handling lives in
     * PlayerEventListener.
     */
    public final void attachListeners() {
        MediaPlayer mediaPlayer = this.player;
        PlayerEventListener listenerMe = this.listener;
        mediaPlayer.setOnPreparedListener(listenerMe);
        mediaPlayer.setOnBufferingUpdateListener(listenerMe);
        mediaPlayer.setOnCompletionListener(listenerMe);
        mediaPlayer.setOnSeekCompleteListener(listenerMe);
        mediaPlayer.setOnVideoSizeChangedListener(listenerMe);
        mediaPlayer.setOnErrorListener(listenerMe);
        mediaPlayer.setOnInfoListener(listenerMe);
    }

    public final class PlayerEventListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
                                                       MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
                                                       MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
        /**
         * Each callback reads this reference first and does nothing once the holder has been
         * collected.
         */
        public final WeakReference ownerRef;

        public PlayerEventListener(MediaPlayerHolder holder) {
            this.ownerRef = new WeakReference(holder);
        }

        @Override
        public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
            Object holder = this.ownerRef.get();
            if (holder == null)
                return;
        }

        @Override
        public final void onCompletion(MediaPlayer mediaPlayer) {
            Object holder = this.ownerRef.get();
            if (holder == null)
                return;

            // With no completion listener set on the holder, a completed playback changes nothing
            // in the UI.
            VideoPlayerView.CompletionListener completionListener = MediaPlayerHolder.this.completionListener;
            if (completionListener != null) {
                VideoPlayerView videoView = completionListener.videoView;
                videoView.state = 7;
                // Lets the screen turn off again, stops progress updates, hides the controls and
                // leaves full screen before the controller shows its end state.
                videoView.container.setKeepScreenOn(false);
                videoView.stopProgressTimer();
                videoView.controlsVisible = false;
                if (videoView.isFullScreen()) {
                    videoView.exitFullScreen();
                }
                VideoAdController playerController = videoView.playerController;
                if (playerController != null) {
                    playerController.eventSink.dispatch(12);
                    // The end image is built only when a media item is present, and it is created
                    // once and then reused.
                    if (playerController.mediaItem != null) {
                        if (playerController.endImage == null) {
                            playerController.endImage = new ImageView(playerController.getContext());
                            playerController.endImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }

                        if (TextUtils.isEmpty(playerController.title)) {
                            MediaPlayerHolder mediaHolder = playerController.videoView.mediaHolder;
                            int duration;
                            if (mediaHolder != null) {
                                try {
                                    // getDuration throws IllegalStateException when the player is
                                    // in an invalid state; that case is treated as a duration of
                                    // 0.
                                    duration = mediaHolder.player.getDuration();
                                } catch (IllegalStateException e) {
                                    duration = 0;
                                }
                            } else {
                                duration = 0;
                            }

                            // For durations from 1 to 300000, the thumbnail time is the duration
                            // times 1000 (120 000 gives 120 000 000). Any other value, including 0
                            // from a failure, uses the fixed 1 000 000.
                            if (duration > 0 && duration <= 300000) {
                                Bitmap thumb = ThumbnailProvider.loadThumbnail(1000L * (long) duration, playerController.mediaItem.mediaId);
                                if (thumb != null) {
                                    playerController.endImage.setImageBitmap(thumb);
                                }
                            } else {
                                Bitmap thumb = ThumbnailProvider.loadThumbnail(1000000L, playerController.mediaItem.mediaId);

                                if (thumb != null) {
                                    playerController.endImage.setImageBitmap(thumb);
                                }
                            }
                        }

                        playerController.endImage.setOnClickListener(new ClickListener(playerController, 8));
                        // The image is detached from any old parent first, because adding a view
                        // that still has a parent throws IllegalStateException.
                        ViewUtils2.removeFromParent(playerController.endImage);
                        FrameLayout.LayoutParams endLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        playerController.addView(playerController.endImage, endLayout);
                        if (playerController.adTracker != null) {
                            // Registers the end image as a friendly obstruction with the Open
                            // Measurement SDK, so the ad session records it as an overlay of
                            // purpose OTHER.
                            playerController.adTracker.addFriendlyObstruction(playerController.endImage, com.iab.omid.library.applovin.adsession.FriendlyObstructionPurpose.OTHER, "end image");
                        }
                    }

                    // The end state is shown even when there is no media item and so no end image.
                    playerController.showEndState(true);
                }
            }
        }

        @Override
        public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            Object holder = this.ownerRef.get();
            if (holder == null)
                return false;

            ErrorListener errorListener = MediaPlayerHolder.this.errorListener;
            if (errorListener != null) {
                // A what or extra of -38 or Integer.MIN_VALUE is marked as handled, but the view
                // and controller are left unchanged.
                if (!(what == -38 ||
                          what == Integer.MIN_VALUE ||
                              extra == -38 ||
                              extra == Integer.MIN_VALUE)) {
                    VideoPlayerView playerView = errorListener.view;
                    if (playerView.isFullScreen()) {
                        playerView.exitFullScreen();
                    }

                    playerView.state = -1;
                    playerView.stopProgressTimer();
                    playerView.errorCode = 1;
                    VideoAdController controller = playerView.playerController;
                    // errorShown makes the error event and error UI appear only once per
                    // controller.
                    if (controller != null && !controller.errorShown) {
                        controller.eventSink.dispatch(16);
                        controller.showError();
                        controller.errorShown = true;
                    }
                }
                // Returning true tells MediaPlayer the error was handled, which stops it from also
                // calling onCompletion.
                return true;
            }

            return false;
        }

        @Override
        public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
            Object holder = this.ownerRef.get();
            if (holder == null)
                return false;

            PreparedListener preparedListener = MediaPlayerHolder.this.preparedListener;
            if (preparedListener != null) {
                VideoPlayerView videoView = preparedListener.view;
                // When rendering starts, the end image and replay button are detached and removed
                // from ad tracking so they no longer count as obstructions.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    videoView.state = 3;
                    VideoAdController playerController = videoView.playerController;
                    if (playerController != null) {
                        ViewUtils2.removeFromParent(playerController.endImage);
                        ViewUtils2.removeFromParent(playerController.replayButton);
                        if (playerController.adTracker != null) {
                            if (playerController.endImage != null) {
                                playerController.adTracker.removeFriendlyObstruction(playerController.endImage);
                            }
                            if (playerController.replayButton != null) {
                                playerController.adTracker.removeFriendlyObstruction(playerController.replayButton);
                            }
                        }
                    }
                } else if (what == 701) {
                    if (videoView.state == 4 ||
                            videoView.state == 6) {
                        videoView.state = 6;
                    } else {
                        videoView.state = 5;
                    }
                } else if (what == 702) {
                    if (videoView.state == 5) {
                        videoView.state = 3;
                    }
                    if (videoView.state == 6) {
                        videoView.state = 4;
                    }
                } else if (what == 10001) {
                    View textureView = videoView.textureView;
                    if (textureView != null) {
                        // Rotates the texture view by the number of degrees given in extra.
                        textureView.setRotation((float) extra);
                    }
                }
                // Info events are reported as handled only when a prepared listener exists.
                return true;
            }
            return false;
        }

        @Override
        public final void onPrepared(MediaPlayer mediaPlayer) {
            Object holder = this.ownerRef.get();
            if (holder == null) {
                return;
            }

            PreparedListener playbackListener = MediaPlayerHolder.this.preparedListener;
            if (playbackListener != null) {
                VideoPlayerView videoView = playbackListener.view;
                // Playback starts straight after preparation: the state is set, the player
                // started, event 8 dispatched, and then the state is moved on and the progress
                // timer begun.
                videoView.state = 2;
                MediaPlayerHolder.this.player.start();
                videoView.playerEventSink.dispatch(8);
                videoView.state = 3;
                videoView.startProgressTimer();
            }
        }

        @Override
        public final void onSeekComplete(MediaPlayer mediaPlayer) {
            Object holder = this.ownerRef.get();
            if (holder == null)
                return;
        }

        @Override
        public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
            Object holder = this.ownerRef.get();
            if (holder == null)
                return;

            if (MediaPlayerHolder.this.videoListener != null) {
                // size changes are not forwarded
            }
        }
    }

}
