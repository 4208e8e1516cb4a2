/*
 * Kotlin Function0 whose invoke always returns boxed 0.0F; ZERO_PROVIDER is a shared instance
 * built with arity 0.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ZeroFloatSupplier extends LambdaBase implements Function0 {
   public static final ZeroFloatSupplier ZERO_PROVIDER = new ZeroFloatSupplier(0);

   public ZeroFloatSupplier(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke() {
      return 0.0F;
   }
}
