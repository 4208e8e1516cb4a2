/*
 * On playback completion, sets the player's state to 6 and then tells each registered playback
 * listener, in list order, that playback finished.
 */
package unnamed;

import android.media.MediaPlayer;

import java.util.ArrayList;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPlayer playback;

    public PlaybackCompletionListener(final VideoPlayer playback) {
        this.playback = playback;
    }

    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
        this.playback.playbackState = 6;
        // The listener list is cast to ArrayList, so it has to hold that type.
        for (final PlaybackListener listener : (ArrayList<PlaybackListener>) this.playback.listeners) {
            listener.onPlaybackCompleted();
        }
    }
}
