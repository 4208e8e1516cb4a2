package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Hands every emitted value to the delegate sink, one value per emit call.
 */
public final class ForwardingCollector<T> implements ValueCollector<T> {
    @NotNull
    public final ChannelSink delegate;

    public ForwardingCollector(@NotNull ChannelSink channelSink) {
        super();
        this.delegate = channelSink;
    }

    @Override
    public final Object emit(T value, @NotNull Continuation<? super Unit> $completion){
            Object emit = delegate.send($completion, value);
            // COROUTINE_SUSPENDED is passed through unchanged so the caller suspends. Any other
            // result counts as done.
            return emit == SuspendState.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }
}
