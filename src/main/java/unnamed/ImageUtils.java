package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads images into views through {@link ImageLoader3}. A view has at most one load running: a new
 * load, cancel or clear stops the one before.
 */
public final class ImageUtils {
    public static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private static final Map<View, ImageLoader3.ImageRequest> requests = new WeakHashMap<>();

    private ImageUtils() {
    }

    /**
     * Loads the image of a url for a view. Without a callback the bitmap is set into the view;
     * with one, the callback shows it.
     */
    public static void load(@NonNull View view, @Nullable String url, int width, int height, int flags,
            @Nullable ImageLoader2.PriorityProvider priority, @Nullable ImageLoader2.LoadSourceType sourceType,
            @Nullable ImageLoader3.ImageCallback callback) {
        cancel(view);
        ImageLoader3.ImageCallback target = callback != null ? callback : new Target(view, null, null);
        ImageLoader3.ImageRequest request = ImageLoader3.load(view.getContext(), url, width, height, flags, 0,
                priority, sourceType, target);
        if (request != null && !request.done) {
            requests.put(view, request);
        }
    }

    public static void load(@NonNull View view, @Nullable String url, int width, int height, int flags,
            @Nullable ImageLoader3.ImageCallback callback) {
        load(view, url, width, height, flags, null, null, callback);
    }

    public static void loadImage(@NonNull View view, @Nullable String url, int width, int height, int flags,
            @Nullable ImageLoader3.ImageCallback callback) {
        load(view, url, width, height, flags, null, null, callback);
    }

    public static void loadIntoView(@NonNull View view, @Nullable String url, int width, int height, int flags,
            @Nullable ImageLoader3.ImageCallback callback) {
        loadImage(view, url, width, height, flags, callback);
    }

    /** Loads the thumbnail of a local file. */
    public static void loadThumbnail(@NonNull View view, @NonNull String path, int width, int height, int flags,
            @Nullable ImageLoader3.ImageCallback callback) {
        load(view, path, width, height, flags, null, null, callback);
    }

    public static void cancel(@NonNull View view) {
        ImageLoader3.ImageRequest request = requests.remove(view);
        if (request != null) {
            request.cancel();
        }
    }

    public static void cancelLoad(@NonNull View view) {
        cancel(view);
    }

    public static void cancelThumbnail(@NonNull View view) {
        cancel(view);
    }

    /** Stops the view's load and empties it. */
    public static void clear(@NonNull View view) {
        cancel(view);
        setBitmap(view, null);
    }

    public static void release(@NonNull View view) {
        clear(view);
    }

    static void setBitmap(@NonNull View view, @Nullable Bitmap bitmap) {
        BitmapDrawable drawable = bitmap == null ? null : new BitmapDrawable(view.getResources(), bitmap);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else if (view instanceof ImageSwitcher) {
            ((ImageSwitcher) view).setImageDrawable(drawable);
        }
    }

    /** Told when the image of a view was set, or could not be had. */
    public interface Listener {
        void onImageSet(@NonNull View view, boolean loaded);
    }

    /** Sets a loaded image into a view, tells the listener, and passes the result on. */
    public static class Target implements ImageLoader3.ImageCallback {
        @NonNull
        public final View view;
        @Nullable
        public final Listener listener;
        @Nullable
        public final ImageLoader3.ImageCallback next;

        public Target(@NonNull View view, @Nullable Listener listener, @Nullable ImageLoader3.ImageCallback next) {
            this.view = view;
            this.listener = listener;
            this.next = next;
        }

        @Override
        public void onLoaded(Bitmap bitmap, boolean fromCache, long elapsed) {
            requests.remove(view);
            setBitmap(view, bitmap);
            if (listener != null) {
                listener.onImageSet(view, bitmap != null);
            }
            if (next != null) {
                next.onLoaded(bitmap, fromCache, elapsed);
            }
        }

        @Override
        public void onError(ImageLoader3.ImageLoadError error, int code) {
            requests.remove(view);
            if (listener != null) {
                listener.onImageSet(view, false);
            }
            if (next != null) {
                next.onError(error, code);
            }
        }

        @Override
        public void onCancelled() {
            if (next != null) {
                next.onCancelled();
            }
        }
    }

    public static class Callback extends Target {
        public Callback(@NonNull ImageView view, @Nullable Listener listener, @Nullable ImageLoader3.ImageCallback next) {
            super(view, listener, next);
        }
    }
}
