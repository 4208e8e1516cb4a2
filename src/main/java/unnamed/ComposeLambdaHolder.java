package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Two shared content lambdas, each built once when the class is loaded.
 */
public final class ComposeLambdaHolder {
   @NotNull
   public static final ContentLambda5 primaryLambda;
   @NotNull
   public static final ContentLambda5 secondaryLambda;

   static {
      primaryLambda = new ContentLambda5(954879418, SkippableContentLambda.INSTANCE, false);
      secondaryLambda = new ContentLambda5(1918065384, SkippableContentLambdaAlt.INSTANCE, false);
   }
}
