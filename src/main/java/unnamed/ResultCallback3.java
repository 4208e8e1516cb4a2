/*
 * Callback that handles a result in one of two ways, chosen by kind: delivering a loaded bitmap to
 * a crop preview, or handing bytes to a waiting thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ConditionVariable;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultCallback3 implements Consumer2 {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ResultCallback3(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void accept(Object result) {
        switch (this.kind) {
            case 0:
                CroppedImagePreview preview = (CroppedImagePreview) this.target;
                Bitmap croppedBitmap = (Bitmap) this.extra;
                Bitmap bitmap = (Bitmap) result;
                // The pending load is cleared before the checks, so it is also cleared when the
                // result is dropped.
                preview.pendingLoad = null;
                // A null bitmap or an inactive preview leaves the image and the buttons untouched.
                if (bitmap == null || !preview.isActive()) {
                    return;
                }
                // The image view shows the cropped bitmap passed in at construction, while the
                // loaded bitmap is kept and saved to a cache file whose Uri is stored.
                preview.imageView.setImageBitmap(croppedBitmap);
                preview.primaryButton.setClickable(true);
                preview.secondaryButton.setClickable(true);
                preview.tertiaryButton.setClickable(true);
                preview.bitmap = bitmap;
                preview.bitmapUri = Uri.fromFile(ImageLoadTask.saveBitmapToCache(bitmap));
                return;
            // The bytes are stored before the condition is opened, so a thread woken by open reads
            // the new value.
            default:
                ((AtomicReference) this.target).set((byte[]) result);
                ((ConditionVariable) this.extra).open();
                return;
        }
    }
}
