/*
 * Wraps System.currentTimeMillis as a Kotlin zero-argument function reference, with one shared
 * static instance.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CurrentTimeFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function0 {
   public static final CurrentTimeFunction CURRENT_TIME;

   static {
      // Arity 0 and the JVM descriptor "()J" describe a method taking no arguments and returning a
      // long.
      CurrentTimeFunction instance = new CurrentTimeFunction(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);
      CURRENT_TIME = instance;
   }

   public CurrentTimeFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke() {
      // The long result is boxed to Long to satisfy the Object return type.
      return System.currentTimeMillis();
   }
}
