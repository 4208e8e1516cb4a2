/*
 * A coroutine context element that accepts values and derives a state of type S from a given
 * context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public interface ContextElementHolder<S> extends CoroutineContext.Element {
    void onValue(Object value);

    S resolveState(@NotNull CoroutineContext coroutineContext);
}
