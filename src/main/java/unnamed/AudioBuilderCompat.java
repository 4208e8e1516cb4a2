package unnamed;

import android.media.AudioAttributes;

public final class AudioBuilderCompat {
  /**
   * This builder method exists only from API 29, so callers must check the SDK level first.
   */
  public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int allowedCapturePolicy) {
    builder.setAllowedCapturePolicy(allowedCapturePolicy);
  }
}
