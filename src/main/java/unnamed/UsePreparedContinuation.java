/*
 * Holds what PooledConnectionImpl.usePrepared needs to continue after suspending: the L$ fields,
 * label and result persist across the suspension. invokeSuspend re-enters usePrepared with null
 * arguments and this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "androidx.room.coroutines.PooledConnectionImpl", f = "ConnectionPoolImpl.kt", l = {547}, m = "usePrepared")
public final class UsePreparedContinuation<R> extends ContinuationImpl {
    public PooledConnectionImpl L$0;
    public String L$1;
    public Function1 L$2;
    public ConnectionLock L$3;
    public int label;
    public Object result;
    public final PooledConnectionImpl this$0;

    public UsePreparedContinuation(PooledConnectionImpl pooledConnectionImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = pooledConnectionImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the highest bit of label lets usePrepared recognise a resumption, so the
        // arguments passed as null are taken from the saved fields instead.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.usePrepared(null, null, this);
    }
}
