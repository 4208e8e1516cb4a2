/*
 * Sets a track change event's language through a static helper, passing the string to the builder
 * unchanged.
 */
package unnamed;

import android.media.metrics.TrackChangeEvent;

/** Helper for {@link android.media.metrics.TrackChangeEvent.Builder}. */
public final class TrackChangeHelper {

  public static void setLanguage(
      TrackChangeEvent.Builder builder, String languageCodeAndOptionalStuff) {
    builder.setLanguage(languageCodeAndOptionalStuff);
  }
}
