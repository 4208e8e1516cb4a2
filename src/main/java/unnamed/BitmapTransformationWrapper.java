/*
 * Adapts a bitmap transformation for Glide GIF drawables. It applies the wrapped transformation to
 * the GIF's first frame, then installs that transformation and the transformed frame on the
 * drawable, and returns the same resource. The cache key, equality and hash all delegate to the
 * wrapped transformation, so two wrappers around equal transformations count as the same for
 * caching.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

public final class BitmapTransformationWrapper implements Transformation<GifDrawable> {
    public final Transformation<Bitmap> transformation;

    public BitmapTransformationWrapper(Transformation<Bitmap> transformation) {
        // A null transformation is rejected at construction rather than on the first transform
        // call.
        GeneralUtils.checkNotNullWithMessage(transformation, "Argument must not be null");
        this.transformation = transformation;
    }

    @Override
    @NonNull
    public final Resource<GifDrawable> transform(@NonNull Context context, @NonNull Resource<GifDrawable> resource, int width, int height) {
        GifDrawable gifDrawable = resource.get();
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap first = gifDrawable.getFirstFrame();
        // Wrapping the first frame with the bitmap pool lets this temporary resource hand its
        // bitmap back to the pool when it is recycled.
        BitmapResource bitmapResource = new BitmapResource(first, bitmapPool);
        Transformation<Bitmap> transformation = this.transformation;
        Resource<Bitmap> transformedResource = transformation.transform(context, bitmapResource, width, height);
        // If the transformation returned a new resource, the wrapper around the untouched first
        // frame is recycled. If it returned the same resource, recycling would release the bitmap
        // that is about to be installed.
        if (!bitmapResource.equals(transformedResource)) {
            bitmapResource.recycle();
        }

        Bitmap transformedBitmap = transformedResource.get();
        gifDrawable.setFrameTransformation(transformation, transformedBitmap);
        // The input resource itself is returned, because the drawable was changed in place.
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest digest) {
        transformation.updateDiskCacheKey(digest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BitmapTransformationWrapper) {
            BitmapTransformationWrapper wrapper = (BitmapTransformationWrapper) obj;
            return transformation.equals(wrapper.transformation);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return transformation.hashCode();
    }
}
