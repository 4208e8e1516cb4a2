/*
 * Holds the saved state of a suspended flow catch: a collector reference, the last resumed result
 * and a label. Resuming stores the result, flags the label and calls FlowKt.catchImpl again with
 * this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.FlowKt;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "kotlinx.coroutines.flow.FlowKt__ErrorsKt", f = "Errors.kt", l = 152, m = "catchImpl")
public final class CatchImplContinuation<T> extends ContinuationImpl {
    public Ref.ObjectRef collector;

    public Object result;
    public int label;


    public CatchImplContinuation() {
        super(null);
        throw null;
    }

    public CatchImplContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit of the label tells the re-entered call that it is resuming from
        // this continuation rather than starting fresh.
        this.label |= Integer.MIN_VALUE;
        return FlowKt.catchImpl(null, null, this);
    }
}
