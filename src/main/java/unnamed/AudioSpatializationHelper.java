/*
 * Passes a spatialization behavior straight to an AudioAttributes.Builder in one static call.
 */
package unnamed;

import android.media.AudioAttributes;

public final class AudioSpatializationHelper {
  public static void setSpatializationBehavior(AudioAttributes.Builder builder, int spatializationBehavior) {
    builder.setSpatializationBehavior(spatializationBehavior);
  }
}
