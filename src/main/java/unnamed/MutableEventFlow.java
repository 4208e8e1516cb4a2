package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * A flow collector that is also a value source, with a non-suspending tryEmit.
 */
public interface MutableEventFlow<T> extends ValueSource<T>, FlowCollector<T> {
    boolean tryEmit(T value);

    @NotNull
    StateSource getSubscriptionCount();

    void resetReplayCache();

    @Override
    Object emit(T value, @NotNull ResumeCallback<? super Unit> continuation);
}
