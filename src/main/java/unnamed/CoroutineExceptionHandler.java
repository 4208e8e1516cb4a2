/*
 * Declares a coroutine context element that receives the context and the Throwable of a failure
 * and may itself throw reflection exceptions. Key.KEY is the one shared key for finding this
 * element in a context.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public interface CoroutineExceptionHandler extends CoroutineContext.Element {
    void handleException(@NotNull CoroutineContext coroutineContext, @NotNull Throwable throwable)
            throws IllegalAccessException, InvocationTargetException;

    final class Key implements CoroutineContext.Key<CoroutineExceptionHandler> {
        public static final Key KEY = new Key();
    }
}
