/*
 * Plays media for a VideoTexture from the disk cache held in Logger3.kind, and downloads the media
 * into that cache when it is absent. postLoadTask works through the pending lists on the shared
 * INSTANCE. Each pending callback learns whether the cache exists, and each pending load either
 * shows the texture's fallback, starts playback from a cached file, or is sent as a
 * CacheDownloadRequest. A successful download passes its body to CacheWriteTask, which writes it
 * into the cache on the background executor. It then plays from the cached file, or shows the
 * fallback if the write failed.
 */
package unnamed;

import android.graphics.SurfaceTexture;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.http.HttpManager;
import com.opera.android.http.HttpRequests;
import com.opera.android.utilities.AsyncTaskExecutor;
import com.opera.android.utilities.BackgroundTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Loads media files through the shared disk cache, downloading and caching them when they are missing.
 */
public final class MediaCacheLoader {
    /**
     * One retry policy object is shared by every CacheDownloadRequest.
     */
    public static final HttpRequests.Request.RetryPolicy RETRY_POLICY = new HttpRequests.Request.RetryPolicy(1, 20);

    public static final MediaCacheLoader INSTANCE = new MediaCacheLoader();

    /**
     * Loads and callbacks waiting for postLoadTask; null means none are queued. Once notified, the
     * callback list is set to null.
     */
    public ArrayList<CacheDownloadRequest> pendingLoads;
    public ArrayList<ResultCallback> pendingCallbacks;

    @NonNull public final Runnable postLoadTask = new Runnable() {
        @Override public void run() {
            // Whether the cache exists is read once, so every callback and load in this run sees
            // the same answer.
            boolean cacheProcessing = Logger3.kind != null;
            {
                ArrayList<ResultCallback> callbacks = pendingCallbacks;
                if (callbacks != null) {
                    for (ResultCallback cb : callbacks) {
                        cb.onResult(cacheProcessing);
                    }
                    pendingCallbacks = null;
                }
            }
            {
                ArrayList<CacheDownloadRequest> loads = pendingLoads;
                if (loads != null) {
                    for (CacheDownloadRequest load : loads) {
                        // Without a cache nothing can be stored or read, so the load ends at the
                        // fallback.
                        if (!cacheProcessing) {
                            VideoTexture videoTexture = load.callback.videoTexture;
                            videoTexture.hideLoadingIndicator();
                            videoTexture.showFallback();
                        } else {
                            final String url = load.url;
                            final File file = findCachedFile(url);
                            // A cache hit skips the network: the texture is marked as having
                            // content and set to Loaded. Playback starts only if its TextureView
                            // already has a SurfaceTexture. On a miss the load request itself is
                            // sent.
                            if (file != null) {
                                VideoTexture videoTexture = load.callback.videoTexture;
                                videoTexture.hasContent = true;
                                videoTexture.hideLoadingIndicator();
                                videoTexture.setState(VideoTexture.State.Loaded);
                                SurfaceTexture surfaceTexture = videoTexture.textureView.getSurfaceTexture();
                                if (surfaceTexture != null) {
                                    VideoTexture.startPlayback(videoTexture, surfaceTexture, file);
                                }
                            } else {
                                ((HttpManager) App.httpClient()).send(load);
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Returns null when there is no cache or the lookup throws IOException. Otherwise it returns
     * whatever the cache's getFile gives for the key that Logger3.toKey derives from url.
     */
    @Nullable
    public static File findCachedFile(String url) {
        DiskLruCache cache = Logger3.kind;
        if (cache == null) {
            return null;
        }
        try {
            File cached = cache.getFile(Logger3.toKey(url));
            return cached;
        } catch (IOException ignored) {
        }
        return null;
    }

    /**
     * Downloads one url for one texture. The url doubles as the cache key, which CacheWriteTask
     * and findCachedFile both pass through Logger3.toKey.
     */
    public final class CacheDownloadRequest extends HttpRequests.Request {
        public final String url;
        public final VideoTexture.TextureCallback callback;

        public CacheDownloadRequest(String url, VideoTexture.TextureCallback callback) {
            // Uses the shared retry policy and the RECOMMENDATIONS category, with the priority
            // raised to HIGH.
            super(url, RETRY_POLICY, HttpRequests.Category.RECOMMENDATIONS);
            this.url = url;
            this.callback = callback;
            priority = HttpRequests.Request.Priority.HIGH;
        }

        /**
         * Failure and cancellation are treated alike: the loading indicator goes and the fallback
         * shows.
         */
        @Override
        public void onFailure(String url, boolean isCancelled) {
            VideoTexture videoTexture = callback.videoTexture;
            videoTexture.hideLoadingIndicator();
            videoTexture.showFallback();
        }

        @Override
        public void configureRequest(StreamSink sink) {
            // The header is added only when the sink is cacheable and a disk cache exists. The
            // base configuration runs afterwards in every case.
            if (sink.isCacheable() && Logger3.kind != null) {
                sink.setHeader("x-opera-client-nocache", "1");
            }
            super.configureRequest(sink);
        }

        /**
         * A null body reports false straight away. Otherwise the result only says whether the
         * background executor accepted the CacheWriteTask; the write and the texture update happen
         * later in that task.
         */
        @Override
        public boolean handleResponse(HttpResponse httpResponse) throws IOException {
            final byte[] contents = httpResponse.getBody();
            if (contents == null) {
                return false;
            }
            CacheWriteTask task = new CacheWriteTask(this.url, callback, contents);
            return AsyncTaskExecutor.tryExecute(App.backgroundExecutor, task);
        }

    }

    public final class CacheWriteTask extends BackgroundTask<Boolean> {
        public final String cacheKey;
        public final VideoTexture.TextureCallback callback;
        public final byte[] data;

        public CacheWriteTask(String cacheKey, VideoTexture.TextureCallback callback, byte[] data) {
            this.cacheKey = cacheKey;
            this.callback = callback;
            this.data = data;
        }

        /**
         * Returns false when there is no cache, when edit returns null, or when an
         * IllegalStateException or IOException is thrown, and returns true only after commit
         * returns. The writer is closed in its own finally block. While editor is still set, any
         * failure before commit makes the outer finally abort the edit.
         */
        @Override
        public Boolean doInBackground(Void... ignored) {
            {
                DiskLruCache cache = Logger3.kind;
                if (cache == null) {
                    return false;
                }
                boolean success = false;
                DiskLruCache.Editor editor = null;
                try {
                    final DiskLruCache.Editor opened = cache.edit(Logger3.toKey(cacheKey));
                    if (opened == null) {
                        return false;
                    }
                    editor = opened;
                    {
                        final DiskLruCache.Editor.Writer w = editor.openWriter();
                        try {
                            w.write(data);
                        } finally {
                            w.close();
                        }
                    }
                    // A failed commit is not aborted.
                    editor = null;
                    opened.commit();
                    success = true;
                } catch (IllegalStateException ise) {
                    return false;
                } catch (IOException ex) {
                    return false;
                } finally {
                    try {
                        if (editor != null) {
                            editor.abort();
                        }
                    } catch (IOException ignored2) {
                    }
                }
                return success;
            }

        }

        @Override
        public void onPostExecute(Boolean isSuccess) {
            // On success the file is looked up again under the same url key and played as for a
            // cache hit, if the surface is ready. On failure the fallback shows.
            if (isSuccess) {

                final File file = findCachedFile(cacheKey);
                VideoTexture videoTexture = callback.videoTexture;
                videoTexture.hasContent = true;
                videoTexture.hideLoadingIndicator();
                videoTexture.setState(VideoTexture.State.Loaded);
                SurfaceTexture surfaceTexture = videoTexture.textureView.getSurfaceTexture();
                if (surfaceTexture != null) {
                    VideoTexture.startPlayback(videoTexture, surfaceTexture, file);
                }
            } else {
                VideoTexture videoTexture = callback.videoTexture;
                videoTexture.hideLoadingIndicator();
                videoTexture.showFallback();
            }
        }

    }
}
