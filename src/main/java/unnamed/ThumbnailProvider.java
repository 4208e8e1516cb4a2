package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import androidx.annotation.Nullable;

import java.util.HashMap;

/** Takes a still frame out of a video, local or remote, at a given time. */
public final class ThumbnailProvider {
    private ThumbnailProvider() {
    }

    /** The frame nearest to timeUs (microseconds) of the video at source, or null when it can't be read. */
    @Nullable
    public static Bitmap loadThumbnail(long timeUs, @Nullable String source) {
        if (source == null || source.isEmpty()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (source.startsWith("http://") || source.startsWith("https://")) {
                retriever.setDataSource(source, new HashMap<String, String>());
            } else {
                retriever.setDataSource(source);
            }
            return retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
