package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "androidx.datastore.core.SingleProcessCoordinator",
     f = "SingleProcessCoordinator.kt",
     l = {66, 41}, m = "lock")
public final class LockContinuation<T> extends ContinuationImpl {
    public Object L$0;
    public MutexLock L$1;
    public Object result;
    public int label;
    public final ProcessCoordinator this$0;

    public LockContinuation(ProcessCoordinator coordinator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = coordinator;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // Setting the top bit of label marks this continuation as resuming, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.lock(null, this);
    }
}
