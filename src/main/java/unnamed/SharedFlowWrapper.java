/*
 * Contract for an observable flow backed by a SharedFlow, exposing the flow plus emit and collect
 * methods that take a continuation.
 */
package unnamed;

import kotlinx.coroutines.flow.SharedFlow;

import org.jetbrains.annotations.NotNull;

public interface SharedFlowWrapper<T> extends ObservableFlow
{
    @NotNull
    SharedFlow getSharedFlow();

    Object emit(@NotNull Emission emission, @NotNull ContinuationImpl continuation);

    Object collectFrom(@NotNull Collector collector, @NotNull ContinuationImpl continuation);
}
