/*
 * Keeps the state of a pool connection's endTransaction call across suspension; invokeSuspend
 * stores the delivered result and calls endTransaction again with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "androidx.room.coroutines.PooledConnectionImpl", f = "ConnectionPoolImpl.kt", l = 536, m = "endTransaction")
public final class EndTransactionContinuation extends ContinuationImpl {
    public ConnectionHolder connectionHolder;
    public PooledConnectionImpl pool;
    public boolean isSuspended;
    public int label;
    public Object result;
    public final PooledConnectionImpl connection;

    public EndTransactionContinuation(PooledConnectionImpl pooledConnectionImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.connection = pooledConnectionImpl;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit of label marks this object as a resumed continuation, so
        // endTransaction reuses it rather than wrapping a new one.
        this.label |= 0x80000000;
        return this.connection.endTransaction(false, this);
    }
}
