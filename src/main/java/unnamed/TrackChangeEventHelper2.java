/*
 * Static helper that sets the height on a media metrics TrackChangeEvent builder.
 */
package unnamed;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeEventHelper2 {
    public static void setTrackHeight(TrackChangeEvent.Builder thiz, int height) {
        thiz.setHeight(height);
    }
}
