package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Loads an image for a view; its callback hears the outcome. */
public interface ImageLoader {
	interface Callback {
		void onFailed(int width, int height);

		void onLoaded(Bitmap bitmap, Drawable drawable, boolean set);
	}
}
