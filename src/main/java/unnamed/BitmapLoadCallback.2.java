package unnamed;

import android.graphics.Bitmap;

/**
 * Passes the masthead image to the consumer. A failure passes null.
 */
public final class BitmapLoadCallback implements ImageLoader.ImageLoadCallback {
    public final AdMastheadViewHolder viewHolder;
    public final BitmapConsumer callback;

    public BitmapLoadCallback(AdMastheadViewHolder adMastheadViewHolder, BitmapConsumer bitmapConsumer) {
        this.viewHolder = adMastheadViewHolder;
        this.callback = bitmapConsumer;
    }

    @Override
    public final void onLoadFailed(ImageLoader.ImageLoadError imageLoadError, int code) {
        deliver(null, false);
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, boolean fromCache, long loadTime) {
        deliver(bitmap, fromCache);
    }

    @Override
    public final void onLoadStarted() {
    }

    /**
     * The request is cleared before the consumer runs. fromCache is not used.
     */
    public final void deliver(Bitmap bitmap, boolean fromCache) {
        this.viewHolder.imageRequest = null;
        this.callback.invoke(bitmap);
    }
}
