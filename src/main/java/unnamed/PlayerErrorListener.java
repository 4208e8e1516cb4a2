/*
 * MediaPlayer error callback that puts the player into state 8 and sends the error codes to each
 * registered playback listener.
 */
package unnamed;

import android.media.MediaPlayer;

import java.util.ArrayList;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    public final VideoPlayer player;

    public PlayerErrorListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        VideoPlayer player = this.player;
        // Set before notifying, so listeners already see the new state.
        player.playbackState = 8;

        for (PlaybackListener listener : (ArrayList<PlaybackListener>) player.listeners) {
            listener.onError(what, extra);
        }

        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
