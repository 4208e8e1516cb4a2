/*
 * MediaPlayer info listener for a TexturePlayer and its TextureView. It reacts only to the
 * rendering-start event and leaves every other info code unhandled.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.TextureView;
import android.view.View;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {

    public final TexturePlayer owner;
    public final TextureView textureView;

    public VideoInfoListener(TexturePlayer player, TextureView textureView) {
        this.owner = player;
        this.textureView = textureView;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int action, int extra) {
        boolean showing = false;
        TexturePlayer owner = this.owner;
        // getClass() makes a null player fail with NullPointerException before the action is
        // checked.
        owner.getClass();
        // On the first rendered frame the
        // texture becomes opaque and the placeholder is made invisible.
        if (action == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            textureView.setAlpha(1.0f);
            VideoOverlay self = owner.overlay;
            // Records on the overlay that a first frame has been shown.
            self.firstFrameShown = true;
            self.placeholder.setVisibility(View.INVISIBLE);
            showing = true;
        }
        // Returns true only for rendering start, which tells MediaPlayer the info was handled;
        // every other code returns false.
        return showing;
    }

}
