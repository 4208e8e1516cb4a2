/*
 * Holds the suspended state of a `doSelectSuspend` call on an `a2b` select. When resumed,
 * `invokeSuspend` records the result, flags `label` and re-enters `g` with this same continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "kotlinx.coroutines.selects.SelectImplementation",
        f = "Select.kt",
        l = {453, 456},
        m = "doSelectSuspend"
)
public final class DoSelectSuspendContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public a2b selectInstance;
    public final a2b<Object> select;

    public DoSelectSuspendContinuation(a2b select, ContinuationImpl completion) {
        super(completion);
        this.select = select;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // ORing in the sign bit keeps the lower bits of `label` and marks this continuation as
        // being resumed.
        this.label |= -2147483648;
        return select.g(this);
    }
}
