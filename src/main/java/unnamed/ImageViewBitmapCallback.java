/*
 * Receives the result of an image load for a commercial card, clears the holder's pending request,
 * and shows the bitmap scaled to the screen width with its aspect ratio kept.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public final class ImageViewBitmapCallback implements ImageLoader3.ImageCallback {

    public final CommercialActivityCardHolder target;
    public final ImageView imageView;
    
    public ImageViewBitmapCallback(CommercialActivityCardHolder holder, ImageView imageView) {
        this.target = holder;
        this.imageView = imageView;
    }

    @Override
    public final void onError(ImageLoader3.ImageLoadError imageLoadError, int reason) {
        // On error nothing is set, so the image view keeps whatever it showed before.
        setBitmap((Bitmap) null, false);
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onSuccess(Bitmap bitmap, boolean fromCache, long loadTime) {
        setBitmap(bitmap, fromCache);
    }

    public final void setBitmap(@Nullable Bitmap bitmap, boolean fromCache) {
        this.target.imageRequest = null;
        if (bitmap != null) {
            int targetWidth = DimenUtil.getScreenWidth();
            if (bitmap.getWidth() != targetWidth) {
                // The height scales by the same factor as the width, using integer division.
                // Example: 540x300 on a 1080 px screen becomes 1080x600.
                bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, (targetWidth * bitmap.getHeight()) / bitmap.getWidth(), true);
            }
            this.imageView.setImageBitmap(bitmap);
        }
    }
}
