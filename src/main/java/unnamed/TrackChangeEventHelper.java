/*
 * Static helpers that set track state 0 and the language on a platform TrackChangeEvent builder.
 */
package unnamed;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeEventHelper {

  public static void setTrackStateDefault(TrackChangeEvent.Builder builder) {
    builder.setTrackState(0);
  }

  public static void setLanguage(TrackChangeEvent.Builder builder, String language) {
    builder.setLanguage(language);
  }
}
