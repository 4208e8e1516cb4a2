package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * A picture's preview: its image view and the bitmap it shows once loaded (CallbackAdapter8's
 * onResult), unless the preview was destroyed or its load failed first.
 */
public class ImagePreview {
    public ImageView imageView;
    public boolean destroyed;
    public boolean failed;
    /** The loaded bitmap, and the one on screen. */
    @Nullable
    public Bitmap currentBitmap;
    @Nullable
    public Bitmap displayedBitmap;
}
