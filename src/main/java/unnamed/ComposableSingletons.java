/*
 * Holds one shared Compose lambda that wraps ContentLambda.INSTANCE, created once as a static
 * field.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {
    @NotNull
    public static final ComposableLambdaImpl emptyContent =
            new ComposableLambdaImpl(-1759434350, false, ContentLambda.INSTANCE);
}
