/*
 * Holds the suspended state of SingleProcessCoordinator.lock. L$0 and L$1 keep saved locals, one
 * of them a Mutex, and label keeps the step reached. On resumption, invokeSuspend records the
 * result, sets the sign bit of label and calls lock again, passing this object as the
 * continuation.
 */
package unnamed;

import androidx.datastore.core.SingleProcessCoordinator;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "androidx.datastore.core.SingleProcessCoordinator",
     f = "SingleProcessCoordinator.kt",
     l = {66, 41}, m = "lock")
public final class LockContinuation<T> extends ContinuationImpl {
    public Object L$0;
    public Mutex L$1;
    public Object result;
    public int label;
    public final SingleProcessCoordinator this$0;

    public LockContinuation(SingleProcessCoordinator coordinator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = coordinator;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // The sign bit is set on top of the current step value before lock is re-entered with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.lock(null, this);
    }
}
