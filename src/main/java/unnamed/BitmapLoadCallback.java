/*
 * Routes image-load results for one of two holders, chosen by which constructor ran. With a video
 * thumbnail holder, loading shows a placeholder colour and each result is set straight on the
 * thumbnail view. Without one, every result goes through deliver, which clears the masthead
 * holder's pending load and then hands the bitmap to the consumer.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.Nullable;

/**
 * Sets a video thumbnail (ImageLoader3), or passes the masthead image to the consumer
 * (ImageLoader3, like BitmapLoadCallback2), where a failure passes null.
 */
public final class BitmapLoadCallback implements ImageLoader3.ImageCallback {

    /**
     * Each constructor fills either holder or the other two fields, so a null holder is what
     * selects the masthead path in every method.
     */
    public final VideoThumbnailViewHolder holder;
    public final AdMastheadViewHolder viewHolder;
    public final kotlin.jvm.functions.Function1<Bitmap, kotlin.Unit> callback;

    public BitmapLoadCallback(final VideoThumbnailViewHolder holder) {
        this.holder = holder;
        this.viewHolder = null;
        this.callback = null;
    }

    public BitmapLoadCallback(AdMastheadViewHolder adMastheadViewHolder, kotlin.jvm.functions.Function1<Bitmap, kotlin.Unit> bitmapConsumer) {
        this.holder = null;
        this.viewHolder = adMastheadViewHolder;
        this.callback = bitmapConsumer;
    }

    @Override
    public void onError(ImageLoader3.ImageLoadError error, int priority) {
        setBitmap(null,
                false);
    }

    @Override
    public void onSuccess(Bitmap bitmap, boolean fromCache, long transitionDurationMillis) {
        setBitmap(bitmap,
                fromCache);
    }

    @Override
    public void onLoading() {
        // On the masthead path a loading notice does nothing.
        if (this.holder == null) {
            onLoadStarted();
            return;
        }
        Context context = this.holder.itemView.getContext();
        // Until a bitmap arrives, the thumbnail shows a solid ColorDrawable in the image
        // background colour.
        this.holder.thumbnailView.setImageDrawable(new ColorDrawable(ContextColors.getColor(context, ColorResources2.img_background)));
    }

    public void setBitmap(@Nullable Bitmap bitmap,
                          boolean fromCache) {
        if (holder == null) {
            deliver(bitmap, fromCache);
            return;
        }
        // After an error the bitmap is null, which clears the thumbnail image.
        holder.thumbnailView.setImageBitmap(bitmap);
    }

    /**
     * This method and onBitmapLoaded call deliver without checking holder, so they only work on an
     * instance built with the masthead constructor.
     */
    public final void onLoadFailed(ImageLoader3.ImageLoadError imageLoadError, int code) {
        deliver(null, false);
    }

    public final void onBitmapLoaded(Bitmap bitmap, boolean fromCache, long loadTime) {
        deliver(bitmap, fromCache);
    }

    public final void onLoadStarted() {
    }

    public final void deliver(Bitmap bitmap, boolean fromCache) {
        // The pending load is cleared before the consumer runs, so it is already null by the time
        // the callback sees the bitmap.
        this.viewHolder.setPendingLoad(null);
        this.callback.invoke(bitmap);
    }
}
