package unnamed;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

/**
 * Plays a video into a TextureView. The view stays transparent, with the overlay's placeholder
 * showing, until the first frame is drawn.
 */
public final class TexturePlayer implements TextureView.SurfaceTextureListener {
    @NonNull
    public final VideoOverlay overlay;
    @NonNull
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    private Surface playerSurface;

    public TexturePlayer(@NonNull TextureView textureView, @NonNull VideoOverlay overlay) {
        this.overlay = overlay;
        textureView.setAlpha(0f);
        mediaPlayer.setOnInfoListener(new VideoInfoListener(this, textureView));
        textureView.setSurfaceTextureListener(this);
        if (textureView.isAvailable()) {
            playerSurface = new Surface(textureView.getSurfaceTexture());
            mediaPlayer.setSurface(playerSurface);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        playerSurface = new Surface(surface);
        mediaPlayer.setSurface(playerSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        mediaPlayer.setSurface(null);
        if (playerSurface != null) {
            playerSurface.release();
            playerSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }
}
