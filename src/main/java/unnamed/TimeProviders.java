/*
 * Exposes the shared current-time function reference as a static field, for callers that need a
 * clock supplier.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TimeProviders {
   @NotNull
   public static final CurrentTimeFunction currentTimeSupplier;

   static {
      currentTimeSupplier = CurrentTimeFunction.CURRENT_TIME;
   }

   public TimeProviders() {
   }
}
