/*
 * Holds the saved progress of a suspended insert so it can continue later. invokeSuspend stores
 * the incoming result, sets the top bit of state, and calls SetFactory.insert again with this
 * object as its continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.podcast.db.HistoryDao", f = "HistoryDao.kt", l = {29, 30, 31}, m = "insert$suspendImpl")
public final class InsertContinuation extends ContinuationImpl {
    public HistoryDao dao;
    public int index;
    public final HistoryDao owner;
    public Object result;
    public int state;

    public InsertContinuation(HistoryDao historyDao, ContinuationImpl continuation) {
        super(continuation);
        this.owner = historyDao;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of state
        // unchanged.
        this.state |= Integer.MIN_VALUE;
        return SetFactory.insert(this.owner, null, 0, this);
    }
}
