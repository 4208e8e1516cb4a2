/*
 * Coroutine continuation that holds the suspended state of PooledSqliteConnection.transaction and
 * resumes that call.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "androidx.room.driver.SupportSQLitePooledConnection", f = "SupportSQLiteConnectionPool.android.kt", l = {84}, m = "transaction")
public final class TransactionContinuation<R> extends ContinuationImpl
{
    public PooledSqliteConnection connection;
    public TransactionBlock block;
    public Object result;
    public int label;
    public final PooledSqliteConnection owner;

    public TransactionContinuation(PooledSqliteConnection connection1, ContinuationImpl continuationimpl)
    {
        super(continuationimpl);
        owner = connection1;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj)
    {
        result = obj;
        // Setting the sign bit of label marks the call as a resumption, so transaction carries on
        // from the saved label instead of starting over.
        label |= 0x80000000;
        return owner.transaction(null, null, this);
    }
}
