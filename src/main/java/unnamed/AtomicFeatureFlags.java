/*
 * Two process-wide boolean flags, both false when the class loads, which any thread can read or
 * change atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public final class AtomicFeatureFlags {
   @NotNull
   public static final AtomicBoolean featureFlagA;
   @NotNull
   public static final AtomicBoolean featureFlagB;

   static {
      featureFlagA = new AtomicBoolean(false);
      featureFlagB = new AtomicBoolean(false);
   }
}
