/*
 * Collects values by sending each one into a coroutine send channel, so every emitted value is
 * passed on to whoever reads that channel.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.SendChannel;

import org.jetbrains.annotations.NotNull;

public final class ForwardingCollector<T> implements ValueCollector<T> {
    @NotNull
    public final SendChannel delegate;

    public ForwardingCollector(@NotNull SendChannel channelSink) {
        super();
        this.delegate = channelSink;
    }

    @Override
    public final Object emit(T value, @NotNull Continuation<? super Unit> $completion){
            Object emit = delegate.send(value, $completion);
            // When send has to wait it returns the suspend marker, which is passed back so the
            // caller suspends too; any other result means the value went through, so Unit is
            // returned.
            return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
    }
}
