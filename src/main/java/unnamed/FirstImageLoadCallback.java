package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Reports the first of an activity's two images; the owner's news request is dispatched once both
 * images are loaded (the second is reported by {@link ImageLoadCallback}).
 */
public final class FirstImageLoadCallback implements ImageLoader3.ImageCallback {

    public final OperatingActivitiesManager owner;

    public final NewsRequest request;

    public FirstImageLoadCallback(OperatingActivitiesManager owner, NewsRequest request) {
        this.owner = owner;
        this.request = request;
    }

    public final void tryComplete(@Nullable Bitmap bitmap) {
        if (owner.firstImageLoaded) {
            return;
        }
        owner.firstImageLoaded = bitmap != null;
        if (owner.firstImageLoaded && owner.secondImageLoaded) {
            owner.dispatchRequest(request, true);
        }
    }

    @Override
    public final void onImageError(ImageLoader3.ImageLoadError error, int code) {
        tryComplete(null);
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, boolean fromCache, long elapsed) {
        tryComplete(bitmap);
    }
}
