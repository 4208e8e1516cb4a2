/*
 * A composable body that emits nothing. When the low two bits of changed equal 2 and the composer
 * allows skipping, it skips to the end of its group; otherwise it just returns.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SkippableContentLambda extends Lambda implements Function2 {
   public static final SkippableContentLambda INSTANCE;

   static {
      INSTANCE = new SkippableContentLambda(2);
   }

   public SkippableContentLambda(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Unboxes the generic arguments and calls the typed body.
      this.invoke((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(Composer composer, int changed) {
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      }
   }
}
