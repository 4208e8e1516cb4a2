package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public final class ImageLoadCallback implements ImageLoader3.ImageCallback
{
    public final NewsRequest request;
    public final OperatingActivitiesManager owner;

    public ImageLoadCallback(OperatingActivitiesManager owner, NewsRequest request)
    {
        this.owner = owner;
        this.request = request;
    }

    public final void tryComplete(@Nullable Bitmap bitmap, boolean fromCache)
    {
        // Once the second image has loaded, later callbacks for it are ignored.
        if (owner.secondImageLoaded) {
            return;
        }

        // A failed load leaves the flag false, so a later successful load can still complete the
        // request.
        owner.secondImageLoaded = bitmap != null;

        if (owner.firstImageLoaded && owner.secondImageLoaded) {
            // The request is dispatched only when both images are present.
            owner.dispatchRequest(request, true);
        }
    }

    @Override
    public final void onImageError(ImageLoader3.ImageLoadError error, int responseCode)
    {
        tryComplete(null, false);
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, boolean animated, long fadeDuration)
    {
        tryComplete(bitmap, animated);
    }

    @Override
    public final void onImageCancelled()
    {

    }
}
