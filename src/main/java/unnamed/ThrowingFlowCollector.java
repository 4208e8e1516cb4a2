/*
 * Flow collector that fails on the first emitted value by rethrowing the stored throwable
 * unchanged, whether it is checked or not.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class ThrowingFlowCollector implements FlowCollector<Object> {
    @NotNull
    public final Throwable error;

    public ThrowingFlowCollector(@NotNull Throwable error) {
        this.error = error;
    }

    @Override
    public final Object emit(Object value, @NotNull Continuation<? super Unit> continuation) {
        // sneakyThrow never returns; the throw keyword here only lets emit compile without a
        // return value.
        throw sneakyThrow(this.error);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
