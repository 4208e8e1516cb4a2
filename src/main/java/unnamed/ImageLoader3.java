package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Loading images for views and notifications: requests, their callbacks and errors. The work is
 * done by {@link ImageLoader2}; this class keeps the counters that the debug report shows.
 */
public final class ImageLoader3 {
    public static final int DEFAULT_OPTIONS = 0;
    /** Options of the loader as a whole (bits of the request flags). */
    public static int flags;
    /** Requests started and not yet finished. */
    public static final List<ImageLoader2.Request> tasks = new ArrayList<>();
    public static final LinkedHashSet<ImageLoader2.RequestKey> queue = ImageLoader2.queuedKeys;
    public static final ImageLoader2.Stats stats = ImageLoader2.stats;
    public static int completed;
    /** Whether finished jobs wait for a posted delivery on the main thread. */
    public static boolean nextPosted;

    private ImageLoader3() {
    }

    /** Whether an image of the url, at any size, is in the memory cache. */
    public static boolean isCached(@Nullable String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        String prefix = url + '#';
        for (String key : ImageLoader2.memoryCache.snapshot().keySet()) {
            if (key.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public static ImageRequest load(@NonNull Context context, @Nullable String url, int width, int height, int flags,
            int priority, @Nullable ImageLoader2.PriorityProvider priorityProvider,
            @Nullable ImageLoader2.LoadSourceType sourceType, @Nullable ImageCallback callback) {
        if (url == null || url.isEmpty()) {
            if (callback != null) {
                callback.onError(ImageLoadError.INVALID_URL, 0);
            }
            return null;
        }
        return ImageLoader2.start(new ImageRequest(url, width, height, flags, callback));
    }

    @Nullable
    public static ImageRequest load(@NonNull Context context, @Nullable String url, int width, int height, int flags,
            int priority, @Nullable ImageCallback callback) {
        return load(context, url, width, height, flags, priority, null, null, callback);
    }

    @Nullable
    public static ImageRequest load(@NonNull Context context, @Nullable String url, int width, int height, int flags,
            @Nullable ImageCallback callback) {
        return load(context, url, width, height, flags, 0, null, null, callback);
    }

    /** Loads an image into the cache only. */
    public static void prefetch(@NonNull Context context, @Nullable String url, int width, int height, int flags,
            int priority, int options) {
        load(context, url, width, height, flags | options, priority, null, null, ImageLoader2.defaultTarget);
    }

    public static void cancel(@Nullable Object request) {
        if (request instanceof ImageLoader2.Request) {
            ((ImageLoader2.Request) request).cancel();
        }
    }

    public static void release(@Nullable Object request) {
        cancel(request);
    }

    /**
     * Told how a load went. Each method hands on to the next name by default, so an implementation
     * overrides whichever name it uses.
     */
    public interface ImageCallback {
        default void onStarted() {
            onLoading();
        }

        default void onLoading() {
        }

        default void onLoaded(Bitmap bitmap, boolean fromCache, long elapsed) {
            onSuccess(bitmap, fromCache, elapsed);
        }

        default void onSuccess(Bitmap bitmap, boolean fromCache, long elapsed) {
            onBitmapLoaded(bitmap, fromCache, elapsed);
        }

        default void onBitmapLoaded(Bitmap bitmap, boolean fromCache, long elapsed) {
            onImageLoaded(bitmap, fromCache, elapsed);
        }

        default void onImageLoaded(Bitmap bitmap, boolean fromCache, long elapsed) {
        }

        default void onError(ImageLoadError error, int code) {
            onError((ImageLoader2.ImageLoadError) error, code);
        }

        default void onError(ImageLoader2.ImageLoadError error, int code) {
            onFailure(error, code);
        }

        default void onFailure(ImageLoadError error, int code) {
            onImageError(error, code);
        }

        default void onImageError(ImageLoadError error, int code) {
            onFailed((LoadError) error, code);
        }

        default void onFailed(LoadError error, int code) {
            onFailed((LoadFailure) error, code);
        }

        default void onFailed(LoadFailure error, int code) {
            onFailed((Failure) error, code);
        }

        default void onFailed(Failure error, int code) {
        }

        default void onCancelled() {
            onCancel();
        }

        default void onCancel() {
            onImageCancelled();
        }

        default void onImageCancelled() {
        }
    }

    public interface LoadCallback extends ImageCallback {
    }

    public interface Callback extends ImageCallback {
    }

    /**
     * Why a load failed. The names below stand for one kind under the names callers use; every
     * error is a {@link Failure}.
     */
    public static class ImageLoadError {
        public static final ImageLoadError RESPONSE_ERROR = new Failure("RESPONSE_ERROR");
        public static final ImageLoadError DECODE_ERROR = new Failure("DECODE_ERROR");
        public static final ImageLoadError INVALID_URL = new Failure("INVALID_URL");

        @NonNull
        public final String name;

        protected ImageLoadError(@NonNull String name) {
            this.name = name;
        }

        @NonNull
        @Override
        public String toString() {
            return name;
        }
    }

    public static class LoadError extends ImageLoader2.ImageLoadError {
        protected LoadError(@NonNull String name) {
            super(name);
        }
    }

    public static class LoadFailure extends LoadError {
        protected LoadFailure(@NonNull String name) {
            super(name);
        }
    }

    public static final class Failure extends LoadFailure {
        Failure(@NonNull String name) {
            super(name);
        }
    }

    /** A request whose priority can change while it waits (a view scrolling into sight). */
    public static final class DynamicPriority implements ImageLoader2.PriorityProvider {
        public volatile int priority;

        public DynamicPriority(int priority) {
            this.priority = priority;
        }

        @Override
        public int getPriority() {
            return priority;
        }
    }

    /** The request of a load; it is a callback too, passing results on while not cancelled. */
    public static class Request extends ImageLoader2.LoadTask implements ImageCallback {
        public Request(@NonNull String url, int width, int height, int flags, @Nullable ImageCallback target) {
            super(url, width, height, flags, target);
        }

        @Override
        public void onLoaded(Bitmap bitmap, boolean fromCache, long elapsed) {
            if (!cancelled && target != null) {
                target.onLoaded(bitmap, fromCache, elapsed);
            }
        }

        @Override
        public void onError(ImageLoadError error, int code) {
            if (!cancelled && target != null) {
                target.onError(error, code);
            }
        }

        @Override
        public void onCancelled() {
            cancel();
        }
    }

    public static final class ImageRequest extends Request {
        public ImageRequest(@NonNull String url, int width, int height, int flags, @Nullable ImageCallback target) {
            super(url, width, height, flags, target);
        }
    }

    /** Where a load comes from; the same values as {@link ImageLoader2.LoadSourceType}. */
    public static final class LoadSourceType {
        public static final ImageLoader2.LoadSourceType DEFAULT = ImageLoader2.LoadSourceType.DEFAULT;
        public static final ImageLoader2.LoadSourceType ADS = ImageLoader2.LoadSourceType.ADS;

        private LoadSourceType() {
        }
    }
}
