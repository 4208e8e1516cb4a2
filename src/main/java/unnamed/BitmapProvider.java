package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Interface for fetching images to display.
 */
public interface BitmapProvider {

    /**
     * This listener type declares no methods.
     */
    interface Listener {
    }

    /**
     * May return null when no bitmap is available.
     */
    @Nullable
    Bitmap getBitmap();

}
