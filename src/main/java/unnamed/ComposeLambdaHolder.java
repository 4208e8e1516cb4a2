/*
 * Holds two static Compose lambda wrappers, each tying a fixed key to a body that only skips its
 * group, with the tracking flag off.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import org.jetbrains.annotations.NotNull;

public final class ComposeLambdaHolder {
   @NotNull
   public static final ComposableLambdaImpl primaryLambda;
   @NotNull
   public static final ComposableLambdaImpl secondaryLambda;

   static {
      primaryLambda = new ComposableLambdaImpl(954879418, false, SkippableContentLambda.INSTANCE);
      secondaryLambda = new ComposableLambdaImpl(1918065384, false, SkippableContentLambdaAlt.INSTANCE);
   }
}
