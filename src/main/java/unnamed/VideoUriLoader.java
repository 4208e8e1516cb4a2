/*
 * Glide loader that turns MediaStore video Uris into thumbnail streams through ThumbFetcher.
 * handles selects the Uris. buildLoadData accepts only small target sizes with no particular frame
 * requested, and returns null otherwise.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public final class VideoUriLoader implements ModelLoader<Uri, InputStream> {
    public final Context context;

    public VideoUriLoader(Context context) {
        // Keeps the application context, so the loader does not hold on to the caller's context.
        this.context = context.getApplicationContext();
    }

    @Override
    @Nullable
    public final ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        Long frame;
        // Declines when a dimension is Integer.MIN_VALUE, Glide's original-size request, when the
        // size exceeds 512 by 384, or when TARGET_FRAME is absent or not -1. Example: 256 by 192
        // with frame -1 loads, while 600 by 300 returns null.
        if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384 || (frame = options.get(VideoDecoder.TARGET_FRAME)) == null || frame.longValue() != -1) {
            return null;
        }
        ObjectKey objectKey = new ObjectKey(uri);
        return new ModelLoader.LoadData<>(objectKey, ThumbFetcher.buildVideoFetcher(context, uri));
    }

    @Override
    public final boolean handles(@NonNull Uri uri) {
        // Needs both a MediaStore Uri and a "video" path segment.
        return MediaStoreUtil.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }

    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        @NonNull
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each build makes a new loader from the stored context.
            return new VideoUriLoader(this.context);
        }

        @Override
        public final void teardown() {
            // The factory holds nothing but the application context.
        }
    }
}
