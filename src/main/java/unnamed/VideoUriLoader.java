package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

public final class VideoUriLoader implements ModelLoader {
    public final Context context;

    public VideoUriLoader(Context context) {
        // Keeps the application context, so the loader never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override // unnamed.ModelLoader
    @Nullable
    public final ModelLoader.LoadData buildLoadData(@NonNull Object obj, int width, int height, @NonNull Options options) {
        Uri uri = (Uri) obj;
        Long frame;
        // Declines (returns null) unless both sizes are known and within 512x384, and TARGET_FRAME
        // is present and equals -1. For example, 600x300 is declined.
        if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384 || (frame = options.get(VideoFrameDecoder.TARGET_FRAME)) == null || frame.longValue() != -1) {
            return null;
        }
        ObjectKey objectKey = new ObjectKey(uri);
        Object projection = ThumbFetcher.VideoThumbnailQuery.PROJECTION;
        Context context = this.context;
        return new ModelLoader.LoadData<>(objectKey, ThumbFetcher.create(context, uri, new ThumbFetcher.VideoThumbnailQuery(context.getContentResolver())));
    }

    @Override // unnamed.ModelLoader
    public final boolean handles(@NonNull Object obj) {
        Uri uri = (Uri) obj;
        // Only MediaStore URIs that have a "video" path segment.
        return ClassNameHelper.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }

    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override // unnamed.ModelLoaderFactory
        @NonNull
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new VideoUriLoader(this.context);
        }
    }
}
