/*
 * A coroutine continuation for stopTrackingTable that stores that function's locals and result
 * between suspensions. Resuming it re-enters the function with this object as the state carrier.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c="androidx.room.TriggerBasedInvalidationTracker", f="InvalidationTracker.kt", l={330}, m="stopTrackingTable")
public final class StopTrackingTableContinuation
extends ContinuationImpl {
    // connection, tableName, statements, index and count hold the suspended function's locals
    // across resumption.
    public DbConnection connection;
    public String tableName;
    public String[] statements;
    public int index;
    public int count;
    public Object result;
    public int label;
    public final TriggerBasedInvalidationTracker tracker;

    public StopTrackingTableContinuation(TriggerBasedInvalidationTracker tracker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.tracker = tracker;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object object) {
        this.result = object;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // The null and 0 arguments are placeholders; the real state is restored from this
        // continuation through label.
        return TriggerBasedInvalidationTracker.stopTrackingTable(this.tracker, null, 0, this);
    }
}
