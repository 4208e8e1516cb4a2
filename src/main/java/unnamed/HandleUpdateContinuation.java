/*
 * Holds the suspended state of DataStoreImpl.b between resumptions. invokeSuspend stores the
 * resumed value, sets the sign bit of label and re-enters DataStoreImpl.b with this continuation.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class HandleUpdateContinuation extends ContinuationImpl {
    public final DataStoreImpl<Object> updateStore;
    public CompletableResult transform;
    public DataStoreImpl store;
    public Object data;
    public Object result;
    public int label;

    public HandleUpdateContinuation(DataStoreImpl updateStore, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.updateStore = updateStore;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.data = obj;
        // By the Kotlin coroutine convention, the set sign bit marks the call as a resumption
        // rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return DataStoreImpl.b(updateStore, null, this);
    }
}
