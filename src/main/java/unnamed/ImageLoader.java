package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Loads an image for a view; its callback hears the outcome. */
public interface ImageLoader {
    /** Loads the images of a loaded ad into the loader's views. */
    void bind(NativeAd2 ad);

    /** Stops the loads and lets go of the views' images. */
    void release();

    interface Callback {
        void onFailed(int width, int height);

        void onLoaded(Bitmap bitmap, Drawable drawable, boolean set);
    }
}
