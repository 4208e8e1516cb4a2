/*
 * Declares a generic contract for types that test a SlotPool with accepts and produce a
 * Continuation array from it with resolve.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public abstract class ResourceSelector<F> {
    public abstract boolean accepts(SlotPool pool);

    @NotNull
    public abstract Continuation[] resolve(SlotPool pool);
}
