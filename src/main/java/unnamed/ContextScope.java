/*
 * Wraps a single coroutine context so code needing a scope provider can be given one; the context
 * is fixed at construction, returned unchanged, and shown by toString.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

/**
 * A scope tied to an arbitrary coroutine context.
 */
public final class ContextScope implements CoroutineContextProvider {
    @NotNull
    public final CoroutineContext context;

    @Override
    @NotNull
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    @NotNull
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ")";
    }

    public ContextScope(@NotNull CoroutineContext context) {
        super();
        this.context = context;
    }
}
