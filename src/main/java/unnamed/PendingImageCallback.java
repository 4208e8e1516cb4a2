package unnamed;

import android.graphics.Bitmap;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * Hears the identification image of an article page's title: once loaded it leads the title, at the
 * identification size with 2dp round corners and 5dp before the text (as the feed cards show it).
 * A failed load, or one the holder cancelled meanwhile, leaves the plain title.
 */
public final class PendingImageCallback implements ImageLoader3.ImageCallback {
    public final ArticleTitleSection.TitleViewHolder holder;
    public final String title;

    public PendingImageCallback(ArticleTitleSection.TitleViewHolder holder, String title) {
        this.holder = holder;
        this.title = title;
    }

    @Override
    public void onLoaded(Bitmap bitmap, boolean fromCache, long elapsed) {
        // No pending request means onUnbound cancelled it: the title may show another article now.
        if (holder.pendingImage == null) {
            return;
        }
        holder.pendingImage = null;
        if (bitmap == null) {
            return;
        }
        int size = ArticleTitleSection.TitleViewHolder.IDENTIFICATION_SIZE;
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(holder.titleView.getResources(),
                Bitmap.createScaledBitmap(bitmap, size, size, true));
        drawable.setCornerRadius(ArticleTitleSection.TitleViewHolder.TWO_DP);
        drawable.setBounds(0, 0, size, size);
        holder.titleView.setText(StringResolver.prependDrawable(title, drawable, ArticleTitleSection.TitleViewHolder.FIVE_DP));
    }

    @Override
    public void onFailed(ImageLoader3.LoadError error, int code) {
        holder.pendingImage = null;
    }
}
