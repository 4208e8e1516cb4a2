package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.ExtraClickImageView;

/**
 * Draws a loaded ad image into its view with rounded top corners, cropped to the view's size, as
 * the ad card images are. Before layout (zero size) the bitmap is shown as it is.
 */
public final class AdImageDrawableFactory implements AsyncImageView.DrawableFactory {
    @NonNull
    public final ExtraClickImageView view;

    public AdImageDrawableFactory(@NonNull ExtraClickImageView view) {
        this.view = view;
    }

    @Override
    public void onBitmapLoaded(@NonNull Context context, @NonNull Bitmap bitmap, @NonNull ImageLoadCallback callback) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap result = bitmap;
        if (width != 0 && height != 0) {
            Bitmap rounded = BitmapTransforms.roundCorners(
                    context.getResources().getDimensionPixelSize(DimenIds.error_page_ad_bg_radius),
                    bitmap, width, height, false, false, true, true, true, null);
            if (rounded != null) {
                result = rounded;
            }
        }
        callback.onLoaded(new BitmapDrawable(context.getResources(), result));
    }
}
