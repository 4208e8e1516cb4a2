/*
 * Wraps a MediaPlayer and its output Surface for one URI, with an integer playbackState that
 * UploadTaskHelper.isSharedType checks before duration queries and pausing. A VideoRenderer is
 * built from this player and the render config, and registered listeners hear when playback
 * pauses. release tears down both player and surface; afterwards getDuration reports -1 because no
 * player remains.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.Surface;

import java.net.URI;
import java.util.ArrayList;

public final class VideoPlayer {
    public final VideoRenderer renderer;
    public Surface surface;
    public final URI uri;
    public boolean autoPlay;
    /**
     * Starts at 1, the same value release restores.
     */
    public int playbackState = 1;
    public final ArrayList listeners = new ArrayList(1);
    public final PlaybackCompletionListener completionListener = new PlaybackCompletionListener(this);
    public final PlayerErrorListener errorListener = new PlayerErrorListener(this);
    public MediaPlayer mediaPlayer;
    public int pendingState;
    public int position;

    public VideoInfoListener videoInfoListener;

    public VideoPlayer(URI uri, RenderConfig renderConfig) {
        this.uri = uri;
        this.position = 0;
        this.autoPlay = true;
        this.renderer = new VideoRenderer(this, renderConfig);
    }

    public final int getDuration() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null && UploadTaskHelper.isSharedType(this.playbackState)) {
            return mediaPlayer.getDuration();
        }
        return -1;
    }

    public final void pause() {
        if (UploadTaskHelper.isSharedType(this.playbackState)) {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    this.mediaPlayer.pause();
                    for (PlaybackListener listener : (ArrayList<PlaybackListener>) this.listeners) {
                        listener.onPaused();
                    }
                    // Listeners are notified before the state becomes 5, and only if the player
                    // was actually playing.
                    this.playbackState = 5;
                }
            }
        }
    }

    public final void release() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.playbackState = 1;
        }
        Surface surface = this.surface;
        if (surface != null) {
            surface.release();
            this.surface = null;
        }
    }
}
