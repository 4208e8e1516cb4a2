/*
 * Receives the result of an image load and sets the loaded bitmap as the start drawable of one
 * text view. Failure and cancellation leave the view unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.StylingTextView;

public final class IconLoadCallback implements ImageLoader3.Callback { //图标加载回调
    public final Context context;
    public final StylingTextView textView;

    public IconLoadCallback(Context context, StylingTextView stylingTextView) { //构造函数
        this.context = context;
        this.textView = stylingTextView;
    }

    @Override
    public void onFailure(@NonNull ImageLoader3.ImageLoadError error, int retries) {
    }

    @Override
    public void onBitmapLoaded(@NonNull Bitmap bitmap, boolean first, long tm) { //图片加载成功
        // Building the drawable with the context's resources sets its density from the display.
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        textView.setStartAndEndDrawables(drawable, null, true);
    }

    @Override
    public void onCancel() {
    }
}
