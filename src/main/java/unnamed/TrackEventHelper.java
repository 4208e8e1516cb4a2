/*
 * Sets the channel count on a TrackChangeEvent builder passed in by the caller.
 */
package unnamed;

import android.media.metrics.TrackChangeEvent;

public final class TrackEventHelper {
  public static void setChannelCount(TrackChangeEvent.Builder trackChangeEventBuilder, int channelCount) {
    trackChangeEventBuilder.setChannelCount(channelCount);
  }
}
