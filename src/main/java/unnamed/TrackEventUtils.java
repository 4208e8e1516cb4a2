/*
 * Sets the sample MIME type on a TrackChangeEvent builder by delegating directly to the builder.
 */
package unnamed;

import android.media.metrics.TrackChangeEvent;

public final class TrackEventUtils {

    public static void setSampleMimeType(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setSampleMimeType(mimeType);
    }
}
