/*
 * Holds one shared instance, INSTANCE, and adds nothing to InstanceBase.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultInstance2 extends InstanceBase {
   @NotNull
   public static final DefaultInstance2 INSTANCE = new DefaultInstance2();
}
