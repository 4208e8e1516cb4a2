/*
 * Suspending sink for values: emit takes each value with a continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public interface ValueCollector<T> {
    Object emit(T value, @NotNull Continuation<? super Unit> completion);
}
