/*
 * Holds the suspended state of the pointer event handler's withTimeout call: a Job, the resumed
 * result and a label. On resumption it sets the label's high bit, marking itself as resumed, and
 * calls withTimeout again with 0L, null and itself.
 */
package unnamed;

import kotlinx.coroutines.Job;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl$PointerEventHandlerCoroutine", f = "SuspendingPointerInputFilter.kt", l = 782, m = "withTimeout")
public final class TimeoutContinuation<T> extends ContinuationImpl {
    public Job job;
    public Object result;
    public int label;
    public final SuspendingPointerInputModifierNodeImpl.PointerEventHandlerCoroutine<Object> coroutine;

    public TimeoutContinuation(SuspendingPointerInputModifierNodeImpl.PointerEventHandlerCoroutine coroutine, ContinuationImpl completion) {
        super(completion);
        this.coroutine = coroutine;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.coroutine.withTimeout(0L, null, this);
    }
}
