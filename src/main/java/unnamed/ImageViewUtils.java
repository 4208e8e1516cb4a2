package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Image view helpers. */
public final class ImageViewUtils {
    private static final long FADE_IN_MS = 200;

    private ImageViewUtils() {
    }

    /** Shows the drawable, or the bitmap when there is none, fading it in. */
    public static void setImageWithAnimation(ImageView view, Bitmap bitmap, Drawable drawable) {
        if (drawable != null) {
            view.setImageDrawable(drawable);
        } else {
            view.setImageBitmap(bitmap);
        }
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(FADE_IN_MS).start();
    }
}
