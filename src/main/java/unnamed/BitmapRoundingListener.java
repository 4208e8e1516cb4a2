/*
 * Bitmap processor that wraps each loaded bitmap in a RoundedBitmapDrawable2 sized to the width
 * and height given at construction, then hands that drawable to the image load callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.opera.android.custom_views.AsyncImageView;

public final class BitmapRoundingListener implements AsyncImageView.BitmapProcessor {
    public final int width;
    public final int height;

    public BitmapRoundingListener(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void process(Context context, Bitmap bitmap, ImageLoadCallback callback) {
        callback.setDrawable(new RoundedBitmapDrawable2(context.getResources(), bitmap, width, height));
    }
}
