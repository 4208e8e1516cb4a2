/*
 * Zero-argument Kotlin function whose singleton returns SharedValues.value, read fresh on each
 * call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharedValueSupplier extends Lambda implements Function0 {
   public static final SharedValueSupplier INSTANCE = new SharedValueSupplier(0);

   public SharedValueSupplier(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke() {
      return SharedValues.value;
   }
}
