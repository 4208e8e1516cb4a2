/*
 * Base class that keeps a single callback taking a StoreHolder.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public abstract class ConfigCallbackHolder {
   @NotNull
   public final Function1<StoreHolder, Unit> callback;

   public ConfigCallbackHolder(@NotNull Function1<? super StoreHolder, Unit> callback) {
      super();
      // The unchecked cast narrows the wildcard parameter type to the field's exact type.
      this.callback = (Function1<StoreHolder, Unit>) callback;
   }
}
