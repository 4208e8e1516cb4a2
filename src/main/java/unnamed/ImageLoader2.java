package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's image and media downloader. Each url is fetched once by a {@link LoadJob}, however many
 * requests ask for it; waiting jobs queue in {@link #queuedKeys} and at most {@link #MAX_RUNNING}
 * run at a time on {@link #executor}. Bitmap requests decode the bytes to their size, keep the
 * result in a memory cache and report on the main thread.
 */
public final class ImageLoader2 {
    public static final int MAX_RUNNING = 6;

    public static final ExecutorService executor = Executors.newFixedThreadPool(4);
    public static final OkHttpClient client = new OkHttpClient();
    public static final boolean initialized = true;
    public static final HashMap<RequestKey, LoadJob> pendingJobs = new HashMap<>();
    /** Jobs waiting for a free slot, oldest first. */
    public static final LinkedHashSet<RequestKey> queuedKeys = new LinkedHashSet<>();
    /** Jobs held back while loading is not allowed (see {@link Stats#allowed}). */
    public static final LinkedHashSet<RequestKey> waitingKeys = new LinkedHashSet<>();
    /** Finished jobs whose callbacks are still to be told, on the main thread. */
    public static final ArrayList<ImageKey> pendingKeys = new ArrayList<>();
    public static final Stats stats = new Stats();
    public static final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, 64L << 20)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    /** The callback of preloads, which only warm the cache. */
    public static final ImageLoader3.ImageCallback defaultTarget = new ImageLoader3.ImageCallback() {
        @Override
        public void onLoaded(Bitmap bitmap, boolean fromCache, long elapsed) {
            stats.preloaded++;
        }
    };

    private ImageLoader2() {
    }

    public enum LoadSourceType {
        DEFAULT, ADS
    }

    /** Gives the priority of a request when it is queued. */
    public interface PriorityProvider {
        int getPriority();
    }

    /** Told the raw bytes of a url, or that they could not be had. */
    public interface Callback {
        void onBytesLoaded(@NonNull ByteArrayInputStream stream);

        void onFailure();
    }

    /** The callback of bitmap loads (another name for {@link ImageLoader3.ImageCallback}). */
    public interface ImageLoadCallback extends ImageLoader3.ImageCallback {
    }

    /** An error of a load (see {@link ImageLoader3.ImageLoadError} for the constants). */
    public static class ImageLoadError extends ImageLoader3.ImageLoadError {
        public ImageLoadError(@NonNull String name) {
            super(name);
        }
    }

    public static final class Stats {
        public int runningCount;
        public int maxQueued;
        public int preloaded;
        /** False while a page loads, so that images wait. */
        public boolean allowed = true;
    }

    /** What is fetched: a url, with the options of the requests that ask for it. */
    public static class ImageKey {
        @NonNull
        public final String url;
        public int flags;
        @Nullable
        public Object params;

        public ImageKey(@NonNull String url) {
            this.url = url;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            return o instanceof ImageKey && url.equals(((ImageKey) o).url);
        }

        @Override
        public int hashCode() {
            return url.hashCode();
        }
    }

    public static class RequestKey extends ImageKey {
        public RequestKey(@NonNull String url) {
            super(url);
        }
    }

    /** One fetch of a url and everyone waiting for it. */
    public static final class LoadJob {
        @NonNull
        public final RequestKey key;
        public final List<Callback> callbacks = new ArrayList<>();
        @Nullable
        public Future<?> task;
        @Nullable
        public byte[] result;
        public boolean failed;

        public LoadJob(@NonNull RequestKey key) {
            this.key = key;
        }
    }

    /** A callback's place in a job, so that it can leave the job again. */
    public static final class ImageRequestHandle {
        @NonNull
        public final LoadJob job;
        @NonNull
        public final Callback callback;

        public ImageRequestHandle(@NonNull LoadJob job, @NonNull Callback callback) {
            this.job = job;
            this.callback = callback;
        }
    }

    /** Options of a later request for a url join those of the job already made for it. */
    public static void mergeRequest(@NonNull ImageKey into, @NonNull ImageKey from) {
        into.flags |= from.flags;
        if (into.params == null) {
            into.params = from.params;
        }
    }

    public static void enqueue(@NonNull RequestKey key) {
        synchronized (pendingJobs) {
            if (stats.allowed) {
                queuedKeys.add(key);
                stats.maxQueued = Math.max(stats.maxQueued, queuedKeys.size());
            } else {
                waitingKeys.add(key);
            }
        }
        processQueue();
    }

    /** Lets held-back jobs go (after a page load) or holds new ones back. */
    public static void setAllowed(boolean allowed) {
        synchronized (pendingJobs) {
            stats.allowed = allowed;
            if (allowed) {
                queuedKeys.addAll(waitingKeys);
                waitingKeys.clear();
            }
        }
        processQueue();
    }

    /** Starts queued jobs while there are free slots. */
    public static void processQueue() {
        synchronized (pendingJobs) {
            while (stats.allowed && stats.runningCount < MAX_RUNNING && !queuedKeys.isEmpty()) {
                RequestKey key = queuedKeys.iterator().next();
                queuedKeys.remove(key);
                LoadJob job = pendingJobs.get(key);
                if (job == null) {
                    continue;
                }
                stats.runningCount++;
                job.task = executor.submit(() -> fetch(job));
            }
        }
    }

    private static void fetch(@NonNull LoadJob job) {
        byte[] bytes = null;
        try {
            bytes = read(job.key.url);
        } catch (IOException | RuntimeException e) {
            bytes = null;
        }
        synchronized (pendingJobs) {
            stats.runningCount--;
            job.result = bytes;
            job.failed = bytes == null;
            pendingKeys.add(job.key);
        }
        ImageLoader3.nextPosted = true;
        ThreadUtils.postToMainThread(ImageLoader2::deliverPending);
        processQueue();
    }

    @Nullable
    private static byte[] read(@NonNull String url) throws IOException {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            try (Response response = client.newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                return response.isSuccessful() && body != null ? body.bytes() : null;
            }
        }
        String path = url.startsWith("file://") ? url.substring(7) : url;
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return data;
        }
    }

    private static void deliverPending() {
        ImageLoader3.nextPosted = false;
        while (true) {
            ImageKey key;
            synchronized (pendingJobs) {
                if (pendingKeys.isEmpty()) {
                    return;
                }
                key = pendingKeys.remove(0);
            }
            process(key);
        }
    }

    /** Tells the callbacks of a finished job its result (main thread). */
    public static void process(@NonNull ImageKey key) {
        LoadJob job;
        List<Callback> callbacks;
        synchronized (pendingJobs) {
            job = pendingJobs.remove(key);
            if (job == null) {
                return;
            }
            callbacks = new ArrayList<>(job.callbacks);
        }
        ImageLoader3.completed++;
        for (Callback callback : callbacks) {
            if (job.result != null) {
                callback.onBytesLoaded(new ByteArrayInputStream(job.result));
            } else {
                callback.onFailure();
            }
        }
    }

    /** Fetches the bytes of a url for a callback, joining a job already made for it. */
    @NonNull
    public static LoadJob fetchBytes(@NonNull String url, int flags, @NonNull Callback callback) {
        RequestKey key = new RequestKey(url);
        key.flags = flags;
        LoadJob job;
        boolean created = false;
        synchronized (pendingJobs) {
            job = pendingJobs.get(key);
            if (job != null) {
                job.callbacks.add(callback);
                mergeRequest(job.key, key);
            } else {
                job = new LoadJob(key);
                job.callbacks.add(callback);
                pendingJobs.put(key, job);
                created = true;
            }
        }
        if (created) {
            enqueue(key);
        }
        return job;
    }

    /** A request for a bitmap; cancelling it drops its callback from the job. */
    public static class Request implements Callback {
        @NonNull
        public final String url;
        public final int width;
        public final int height;
        public final int flags;
        @Nullable
        public final ImageLoader3.ImageCallback target;
        public final long startTime = SystemClock.uptimeMillis();
        @Nullable
        public LoadJob job;
        public boolean cancelled;
        public boolean done;

        public Request(@NonNull String url, int width, int height, int flags, @Nullable ImageLoader3.ImageCallback target) {
            this.url = url;
            this.width = width;
            this.height = height;
            this.flags = flags;
            this.target = target;
        }

        @NonNull
        public String cacheKey() {
            return url + '#' + width + 'x' + height;
        }

        @Override
        public void onBytesLoaded(@NonNull ByteArrayInputStream stream) {
            if (cancelled) {
                return;
            }
            executor.execute(() -> {
                Bitmap bitmap = decode(stream, width, height);
                if (bitmap != null) {
                    memoryCache.put(cacheKey(), bitmap);
                }
                ThreadUtils.postToMainThread(() -> finish(bitmap, false));
            });
        }

        @Override
        public void onFailure() {
            finish(null, false);
        }

        public void finish(@Nullable Bitmap bitmap, boolean fromCache) {
            if (cancelled || done) {
                return;
            }
            done = true;
            ImageLoader3.tasks.remove(this);
            if (target == null) {
                return;
            }
            if (bitmap != null) {
                target.onLoaded(bitmap, fromCache, SystemClock.uptimeMillis() - startTime);
            } else {
                target.onError(ImageLoader3.ImageLoadError.RESPONSE_ERROR, 0);
            }
        }

        public void cancel() {
            if (cancelled || done) {
                return;
            }
            cancelled = true;
            ImageLoader3.tasks.remove(this);
            LoadJob j = job;
            if (j != null) {
                synchronized (pendingJobs) {
                    j.callbacks.remove(this);
                    if (j.callbacks.isEmpty() && (queuedKeys.remove(j.key) || waitingKeys.remove(j.key))) {
                        pendingJobs.remove(j.key);
                    }
                }
            }
            if (target != null) {
                target.onCancelled();
            }
        }
    }

    public static class LoadTask extends Request {
        public LoadTask(@NonNull String url, int width, int height, int flags, @Nullable ImageLoader3.ImageCallback target) {
            super(url, width, height, flags, target);
        }
    }

    /** Decodes an image no larger than needed for the given size. */
    @Nullable
    public static Bitmap decode(@NonNull ByteArrayInputStream stream, int width, int height) {
        stream.mark(0);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, bounds);
        stream.reset();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = ImageUtils.DEFAULT_BITMAP_CONFIG;
        int sample = 1;
        if (width > 0 && height > 0) {
            while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inSampleSize = sample;
        return BitmapFactory.decodeStream(stream, null, options);
    }

    /** Loads the image of a url at about the given size; the callback hears on the main thread. */
    @Nullable
    public static LoadTask load(@NonNull Context context, @Nullable String url, int width, int height, int flags,
            int priority, @Nullable PriorityProvider priorityProvider, @Nullable LoadSourceType sourceType,
            @Nullable ImageLoader3.ImageCallback callback) {
        if (url == null || url.isEmpty()) {
            if (callback != null) {
                callback.onError(ImageLoader3.ImageLoadError.INVALID_URL, 0);
            }
            return null;
        }
        return start(new LoadTask(url, width, height, flags, callback));
    }

    /** Starts a request: from the memory cache at once, else through the url's job. */
    @NonNull
    public static <T extends Request> T start(@NonNull T task) {
        if (task.target != null) {
            task.target.onStarted();
        }
        Bitmap cached = memoryCache.get(task.cacheKey());
        if (cached != null) {
            task.finish(cached, true);
            return task;
        }
        ImageLoader3.tasks.add(task);
        task.job = fetchBytes(task.url, task.flags, task);
        return task;
    }

    /** Warms the cache with the image of a url. */
    public static void preload(@NonNull Context context, @Nullable String url, int width, int height, int flags,
            int priority, @Nullable ImageLoader3.ImageCallback target) {
        load(context, url, width, height, flags, priority, null, null, target != null ? target : defaultTarget);
    }

    public static void cancel(@Nullable Request request) {
        if (request != null) {
            request.cancel();
        }
    }
}
