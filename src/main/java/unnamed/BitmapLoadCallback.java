package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.Nullable;

public final class BitmapLoadCallback implements ImageLoader3.ImageCallback {

    public final VideoThumbnailViewHolder holder;

    public BitmapLoadCallback(final VideoThumbnailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(ImageLoader3.ImageLoadError error, int priority) {
        // An error clears the thumbnail by setting a null bitmap.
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
        Context context = this.holder.itemView.getContext();
        // Solid placeholder color is shown until onSuccess or onError replaces it.
        this.holder.thumbnailView.setImageDrawable(new ColorDrawable(ContextColors.getColor(context, ColorResources2.img_background)));
    }

    public void setBitmap(@Nullable Bitmap bitmap,
                          boolean fromCache) {
        // fromCache has no effect; the bitmap is set directly either way.
        holder.thumbnailView.setImageBitmap(bitmap);
    }
}
