/*
 * Combines a value source with a FlowCollector: values are pushed either with the non-suspending
 * tryEmit or the suspending emit, and the subscriber count can be watched as a StateFlow.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.Continuation;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public interface MutableEventFlow<T> extends ValueSource<T>, FlowCollector<T> {
    boolean tryEmit(T value);

    @NotNull
    StateFlow<Integer> getSubscriptionCount();

    void resetReplayCache();

    @Override
    Object emit(T value, @NotNull Continuation<? super Unit> continuation);
}
