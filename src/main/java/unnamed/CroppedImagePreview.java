package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows a cropped image with three buttons that become clickable once the image has loaded
 * (ResultCallback3 kind 0 hands it the loaded bitmap); the bitmap and its cached file are kept.
 */
public class CroppedImagePreview {
    public ImageView imageView;
    public View primaryButton;
    public View secondaryButton;
    public View tertiaryButton;
    /** The load still running for this preview; null once its result came. */
    public Object pendingLoad;
    public Bitmap bitmap;
    public Uri bitmapUri;

    /** The preview is active while its image is on screen. */
    public boolean isActive() {
        return imageView != null && imageView.isAttachedToWindow();
    }
}
