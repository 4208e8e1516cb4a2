/*
 * Flow backed by a channel whose producer is a suspend block run with the channel's ProducerScope.
 * create builds a new flow over the same block with another context, capacity or overflow policy,
 * so changing those settings keeps the producer.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.internal.ChannelFlow;

import org.jetbrains.annotations.NotNull;

public class BlockFlow<T> extends ChannelFlow<T> {
    @NotNull
    public final SuspendLambda block;

    public BlockFlow(@NotNull Function2<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> function, @NotNull CoroutineContext context, int capacity, @NotNull BufferOverflow onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        // The function must be a SuspendLambda; any other Function2 fails here with
        // ClassCastException.
        block = (SuspendLambda) function;
    }

    @Override
    public Object collectTo(@NotNull ProducerScope<? super T> sink, @NotNull Continuation<? super Unit> continuation) {
        Object result = ((Function2) block).invoke(sink, continuation);
        // Returns Unit when the block finished without suspending, otherwise passes the suspension
        // marker up to the caller.
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
    }

    @Override
    @NotNull
    public ChannelFlow<T> create(@NotNull CoroutineContext context, int capacity, @NotNull BufferOverflow onBufferOverflow) {
        return new BlockFlow<>((Function2) block, context, capacity, onBufferOverflow);
    }

    @Override
    @NotNull
    public final String toString() {
        return "block[" + block + "] -> " + super.toString();
    }
}
