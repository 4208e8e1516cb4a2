package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * A target that writes returned {@link Bitmap}s to an {@link android.widget.ImageView}.
 */
public final class BitmapImageTarget extends AnimatableImageViewTarget {
    public BitmapImageTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public final void setResource(Object resource) {
        // resource must be a Bitmap; any other type throws ClassCastException.
        ((ImageView) view).setImageBitmap((Bitmap) resource);
    }
}
