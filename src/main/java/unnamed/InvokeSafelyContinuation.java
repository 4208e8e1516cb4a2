/*
 * Holds the suspended state of the invokeSafely coroutine, so exception, label and result survive
 * across suspension; invokeSuspend records the resumed result and re-enters invokeSafely with this
 * frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "kotlinx.coroutines.flow.FlowKt__EmittersKt", f = "Emitters.kt", l = {212}, m = "invokeSafely$FlowKt__EmittersKt")
public final class InvokeSafelyContinuation<T> extends ContinuationImpl {
    public Throwable exception;
    public int label;
    public Object result;

    public InvokeSafelyContinuation() {
        super((Continuation) null);
        throw null;
    }

    public InvokeSafelyContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The set sign bit marks this frame as a resumption rather than a fresh call; the lower
        // bits keep the state.
        this.label |= Integer.MIN_VALUE;
        return ViewModelScope.invokeSafely(null, null, null, this);
    }
}
