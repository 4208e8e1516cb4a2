package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/** Takes the drawable made for a loaded image (see AsyncImageView.BitmapDecorator). */
public interface DrawableCallback {
    void onDrawableReady(@Nullable Drawable drawable);
}
