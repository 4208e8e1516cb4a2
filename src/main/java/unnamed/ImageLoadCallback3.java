/*
 * Applies an image load's outcome to one ImageView. A failure shows the placeholder bitmap centred
 * inside the view. A success switches to center-crop and sets the loaded image through
 * ImageViewUtils' animated setter.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageLoadCallback3 implements ImageLoader.Callback {
  public final ImageView imageView;

  public ImageLoadCallback3(ImageView imageView) {
    this.imageView = imageView;
  }

  @Override public void onFailed(int width, int height) {
    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    imageView.setImageBitmap(BitmapAsset.IMAGE_PLACEHOLDER.getBitmap());
  }

  @Override public void onLoaded(Bitmap staleBitmap, Drawable staleDrawable, boolean set) {
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    ImageViewUtils.setImageWithAnimation(imageView, staleBitmap, staleDrawable);
  }
}
