/*
 * Sets a VideoTexture to Playing when the media player reports its first rendered video frame. It
 * then unregisters itself from the player, so this happens once.
 */
package unnamed;

import android.media.MediaPlayer;

public final class InfoStartListener implements MediaPlayer.OnInfoListener {
    public final VideoTexture player;

    public InfoStartListener(VideoTexture videoTexture) {
        this.player = videoTexture;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
        // Any other info code is ignored. Every path returns false, telling MediaPlayer the info
        // was not handled here.
        if (i != MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            return false;
        }
        VideoTexture video = this.player;
        video.mediaPlayer.setOnInfoListener(null);
        video.setState(VideoTexture.State.Playing);
        return false;
    }
}
