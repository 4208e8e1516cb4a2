package unnamed;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

/**
 * Implementers expose a non-null coroutine context.
 */
public interface CoroutineContextProvider {

    @NotNull
    CoroutineContext getCoroutineContext();
}
