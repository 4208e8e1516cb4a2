package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableKt;

import com.opera.android.App;

/** Bitmaps the app draws from its own drawables, made once on first use. */
public enum BitmapAsset {
    IMAGE_PLACEHOLDER(ResourceIds3.glyph_news_image_placeholder);

    private final int drawableId;
    private Bitmap bitmap;

    BitmapAsset(int drawableId) {
        this.drawableId = drawableId;
    }

    public synchronized Bitmap getBitmap() {
        if (bitmap == null) {
            Drawable drawable = DrawableUtils.getDrawable(App.appContext, drawableId);
            bitmap = DrawableKt.toBitmap(drawable, Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), null);
        }
        return bitmap;
    }
}
