/*
 * Shows one media item from a post, either as a still image in the cover view or as a GIF that is
 * downloaded on demand and played in a separate view. The constructor picks the GIF view by API
 * level. On P and later it uses a drawable view fed by ImageDecoder, and below P a GifMovieView
 * fed by Movie. The same check decides whether gifDrawable or gifMovie is filled and later
 * cleared. showMedia calls clearMedia before storing a new item, startDownload puts a
 * MediaLoadCallback into the shared ImageLoader2 queue, and cacheMediaStream turns fetched bytes
 * into the host's decoded field.
 */
package com.opera.android.news.social.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ImageDecoder;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import unnamed.ActionClickListener10;
import unnamed.Checks;
import unnamed.ColorResources2;
import unnamed.FileUtils;
import unnamed.ImageLoader2;
import unnamed.IoUtils;
import unnamed.LayoutIds;
import unnamed.MediaInfo;
import unnamed.MediaLoadCallback;
import unnamed.MediaViewMessageHandler;
import unnamed.NetworkTypeNames;
import unnamed.ThreadUtils;
import unnamed.TypedValueHolder;
import unnamed.ViewIds;

public class MediaView extends FrameLayout {

    public static final int DEFAULT_FLAG = 0;

    public final ViewStub gifViewStub;
    public final AspectRatioSocialImageView coverView;
    public final View gifPlayLayout;
    public final View gifPlayButton;
    public final View postPlayButton;
    public final View gifLoadingView;
    /**
     * Tied to the looper of the thread that builds the view; clearMedia removes its pending
     * messages whose what is 0.
     */
    @Nullable
    public final Handler mainHandler;

    @Nullable
    public Movie gifMovie;
    @Nullable
    public Drawable gifDrawable;
    public GifMovieView gifMovieView;
    public AspectRatioSocialImageView gifDrawableView;
    @Nullable
    public MediaInfo mediaItem;
    @Nullable
    public ImageLoader2.ImageRequestHandle imageRequest;

    public MediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(LayoutIds.layout_gifview, this);

        gifViewStub = ((ViewStub) findViewById(ViewIds.gif_view_stub));
        coverView = (AspectRatioSocialImageView) findViewById(ViewIds.cover_view);
        gifPlayLayout = findViewById(ViewIds.gif_play_layout);
        gifPlayButton = findViewById(ViewIds.gif_play);
        postPlayButton = findViewById(ViewIds.post_play);
        gifLoadingView = findViewById(ViewIds.gif_loading);

        // Messages for this view go through MediaViewMessageHandler on this handler.
        mainHandler = new Handler(Looper.myLooper(), new MediaViewMessageHandler(this));

        gifPlayLayout.setOnClickListener(new ActionClickListener10(this, 3));
        Resources resources = getResources();
        ThreadLocal<TypedValue> typedValues = TypedValueHolder.tempTypedValue;
        final int placeholderBackgroundColor =
                TypedValueHolder.ColorApi.getColor(resources, ColorResources2.img_background, null);
        // Only one of gifDrawableView and gifMovieView is ever set, by API level; the other stays
        // null, which is why later code null-checks them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            gifViewStub.setLayoutResource(LayoutIds.layout_gif_drawable);
            gifViewStub.inflate();
            gifDrawableView = (AspectRatioSocialImageView) findViewById(ViewIds.gif_view_drawable);
            gifDrawableView.setBackgroundColor(placeholderBackgroundColor);
        } else {
            gifViewStub.setLayoutResource(LayoutIds.layout_gif_movie);
            gifViewStub.inflate();
            gifMovieView = (GifMovieView) findViewById(ViewIds.gif_view);
            gifMovieView.setBackgroundColor(placeholderBackgroundColor);
        }
    }

    /**
     * Does nothing without a bound item. Otherwise it joins or creates a load job for the item's
     * url and switches the play button to the loading indicator.
     */
    public final void startDownload() {
        MediaInfo info = mediaItem;
        if (info == null) {
            return;
        }
        final String url = info.url;
        // Only urls whose lowercase form starts with "http", which includes "https", are
        // requested; for other urls no job is made but the visibility switch below still runs.
        if (!TextUtils.isEmpty(url) && url.toLowerCase().startsWith("http")) {
            getContext();
            MediaLoadCallback callback = new MediaLoadCallback(this, url);
            ExecutorService executor = ImageLoader2.executor;
            ImageLoader2.RequestKey key = new ImageLoader2.RequestKey(url);
            key.flags = 0;
            key.params = null;
            Handler handler = ThreadUtils.mainHandler;
            Checks.check(ImageLoader2.initialized);
            HashMap<ImageLoader2.RequestKey, ImageLoader2.LoadJob> pendingJobs = ImageLoader2.pendingJobs;
            ImageLoader2.LoadJob job;
            // The lookup and insert happen under the shared pendingJobs lock, so two views asking
            // for the same url end up with one job holding both callbacks.
            synchronized (pendingJobs) {
                job = pendingJobs.get(key);
                if (job != null) {
                    // Join the running job for the same url
                    job.callbacks.add(callback);
                    ImageLoader2.mergeRequest(job.key, key);
                    // If the joined job is still waiting in queuedKeys, it is taken out and passed
                    // through enqueue again after the keys are merged.
                    if (ImageLoader2.queuedKeys.remove(job.key)) {
                        ImageLoader2.enqueue(job.key);
                    }
                } else {
                    job = new ImageLoader2.LoadJob(key);
                    job.callbacks.add(callback);
                    pendingJobs.put(key, job);
                    ImageLoader2.enqueue(key);
                }
            }
            // Keeps both job and callback, because clearMedia removes exactly this callback from
            // the job.
            imageRequest = new ImageLoader2.ImageRequestHandle(job, callback);
        }
        gifPlayButton.setVisibility(GONE);
        gifLoadingView.setVisibility(VISIBLE);
    }

    /**
     * Below P the stream is decoded straight into host.gifMovie. On P and later the bytes are
     * written to a cache file named after the url's last path segment, and the file is decoded
     * into host.gifDrawable.
     */
    public static void cacheMediaStream(MediaView host, String url, ByteArrayInputStream stream) throws IOException {
        Handler handler = ThreadUtils.mainHandler;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            File f = null;
            File dir = FileUtils.getCacheDirectory(null);
            String imageCacheDirPath = dir == null ? null : dir.getPath();
            if (!TextUtils.isEmpty(imageCacheDirPath) && url.contains(File.separator)) {
                int nameStart = url.lastIndexOf(File.separator) + 1;
                int dotIndex = url.lastIndexOf(".");
                String imageFileName =
                        url.substring(nameStart,
                                dotIndex >= nameStart ? dotIndex : (url.length() - 1));
                f = new File(imageCacheDirPath + File.separator + imageFileName);
            }
            // f stays null when there is no cache directory or the url has no separator; nothing
            // is decoded then and host.gifDrawable keeps its previous value.
            if (f != null) {
                // An existing file is reused as is. A failed write deletes the partial file here,
                // and the decode below can still throw an IOException to the caller.
                if (!f.exists()) {
                    String imagePath = f.getAbsolutePath();
                    FileOutputStream os = null;
                    try {
                        os = new FileOutputStream(imagePath);
                        IoUtils.copy(stream, os);
                    } catch (IOException e) {
                        // The stream is closed before the delete, and os is set to null so the
                        // close in finally has nothing left to close.
                        IoUtils.closeQuietly(os);
                        os = null;
                        f.delete();
                    } finally {
                        IoUtils.closeQuietly(os);
                        // The input stream is closed whenever a write was attempted, whether it
                        // succeeded or failed.
                        IoUtils.closeQuietly(stream);
                    }
                }
                ImageDecoder.Source source = ImageDecoder.createSource(f);
                host.gifDrawable = ImageDecoder.decodeDrawable(source);
            }
        } else {
            host.gifMovie = Movie.decodeStream(stream);
        }
    }

    /**
     * Detaches this view from any running download, drops the decoded GIF and its view content,
     * removes pending handler messages, and unbinds the item.
     */
    public final void clearMedia() {
        ImageLoader2.ImageRequestHandle request = imageRequest;
        if (request != null) {
            // The field is cleared first, so a second call does not touch the loader.
            imageRequest = null;
            ExecutorService executor = ImageLoader2.executor;
            Handler handler = ThreadUtils.mainHandler;
            ImageLoader2.LoadJob job = request.job;
            ImageLoader2.Callback callback = request.callback;
            job.callbacks.remove(callback);
            // The job itself is only reconsidered once no callback from any view is left on it.
            if (job.callbacks.isEmpty()) {
                HashMap<ImageLoader2.RequestKey, ImageLoader2.LoadJob> pendingJobs = ImageLoader2.pendingJobs;
                synchronized (pendingJobs) {
                    // The job leaves pendingJobs only if it was still in queuedKeys or
                    // waitingKeys; a job that already started stays in the map.
                    if (ImageLoader2.queuedKeys.remove(job.key) || ImageLoader2.waitingKeys.remove(job.key)) {
                        pendingJobs.remove(job.key);
                    }
                }
                // Called after the lock is released, so the loader can pick its next work.
                ImageLoader2.processQueue();
                // A started task with no result is cancelled without interruption only when more
                // than 5 loads are running; otherwise it is left to finish.
                if (job.task != null && job.result == null && ImageLoader2.stats.runningCount > 5) {
                    job.task.cancel(false);
                    job.task = null;
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (gifDrawableView != null) {
                gifDrawableView.setImageDrawable(null);
            }
            gifDrawable = null;
        } else {
            if (gifMovieView != null) {
                gifMovieView.setMovie(null);
            }
            gifMovie = null;
        }
        if (mainHandler != null) {
            mainHandler.removeMessages(0);
        }
        mediaItem = null;
    }

    /**
     * Downloads start on their own only when the network type name equals "wifi"; isPaused is
     * always passed as true.
     */
    public void setMedia(@Nullable MediaInfo db) {
        showMedia(db, NetworkTypeNames.getNetworkTypeName().equals("wifi"), true);
    }

    public final void showMedia(@Nullable MediaInfo info, boolean startDownload, boolean isPaused) {
        // A null item or an empty url counts as no media and resets the view.
        if (info == null || TextUtils.isEmpty(info.url)) {
            clearMedia();
        } else {
            // Same media url already shown: leave it untouched
            if (mediaItem != null && mediaItem.type != null) {
                if (mediaItem.url != null && mediaItem.url.equals(info.url)) {
                    return;
                }
            }
            // Anything else replaces the old state first, so the old download and GIF are released
            // before the new item is stored.
            clearMedia();
            mediaItem = info;

            // Still images hide all GIF controls and show only the cover, sized to the item's
            // width and height.
            if ("image".equals(mediaItem.type) || "image_local".equals(mediaItem.type)) {
                gifViewStub.setVisibility(GONE);

                gifPlayLayout.setVisibility(GONE);
                gifPlayButton.setVisibility(GONE);
                gifLoadingView.setVisibility(GONE);

                if (mediaItem != null) {
                    coverView.setAspectSize(mediaItem.width, mediaItem.height);
                }
                coverView.setVisibility(VISIBLE);
                postPlayButton.setVisibility(GONE);
                coverView.clearImage();

                // For "image_local" the url is a file path; if the file is missing, the cover
                // stays cleared.
                if ("image_local".equals(mediaItem.type)) {
                    if (!TextUtils.isEmpty(mediaItem.url)) {
                        File imageFile = new File(mediaItem.url);
                        if (imageFile.exists()) {
                            coverView.setImageURI(Uri.fromFile(imageFile));
                        }
                    }
                } else if ("image".equals(mediaItem.type)) {
                    coverView.loadImage(mediaItem.url, 4096, null);
                }
            } else if ("gif".equals(mediaItem.type)) {
                if (mediaItem != null) {
                    coverView.setAspectSize(mediaItem.width, mediaItem.height);
                    coverView.setVisibility(VISIBLE);
                    gifPlayLayout.setVisibility(startDownload ? GONE : VISIBLE);

                    gifPlayButton.setVisibility(VISIBLE);
                    gifLoadingView.setVisibility(GONE);

                    postPlayButton.setVisibility(GONE);
                    coverView.clearImage();
                    if (!TextUtils.isEmpty(mediaItem.thumbnail)) {
                        coverView.loadImage(mediaItem.thumbnail, 4096, null);
                    }
                    if (startDownload) {
                        startDownload();
                    }
                    if (gifMovieView != null) {
                        gifMovieView.setPaused(!isPaused);
                    }
                }
            }
        }
    }

    /**
     * Only reaches the movie view used below P; on P and later there is no such view and the call
     * does nothing.
     */
    public void setPaused(boolean isPaused) {
        if (gifMovieView != null) {
            gifMovieView.setPaused(isPaused);
        }
    }

    public void setScaleType(@NonNull ImageView.ScaleType scaleType){
        coverView.setScaleType(scaleType);
    }
}
