/*
 * Combines coroutine contexts when a coroutine context is built, and records a context on a
 * ThreadLocalContinuation found among the caller frames. mergeContexts first folds each context
 * with CopyableElementCheck into a Boolean. It then picks either a plain plus or a two-stage fold
 * through CopyableElementFolder and CopyableElementMerger that share one ValueHolder2.
 * newCoroutineContext builds on mergeContexts and adds the default dispatcher when no interceptor
 * is present.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.DispatchedCoroutine;

import org.jetbrains.annotations.NotNull;

public final class CoroutineContextKt {
    public static final CoroutineContext mergeContexts(CoroutineContext coroutineContext, CoroutineContext addedContext, boolean isNewCoroutine) {
        boolean hasCopyable = coroutineContext.fold(Boolean.FALSE, new CopyableElementCheck()).booleanValue();
        boolean addedHasCopyable = addedContext.fold(Boolean.FALSE, new CopyableElementCheck()).booleanValue();
        // Fast path: when both checks return false, the contexts are joined with plus and no
        // folder runs.
        if (!hasCopyable && !addedHasCopyable) {
            return coroutineContext.plus(addedContext);
        }
        // The holder carries the added context into CopyableElementFolder; the final plus reads
        // holder.value after the fold, so any value the folder stored there is what gets appended.
        ValueHolder2 holder = new ValueHolder2<>();
        holder.value = addedContext;
        EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        CoroutineContext fold = coroutineContext.fold(empty, new CopyableElementFolder(holder, isNewCoroutine));
        // The holder value is folded again with CopyableElementMerger only when the added context
        // itself tested true.
        if (addedHasCopyable) {
            holder.value = ((CoroutineContext) holder.value).fold(empty, new CopyableElementMerger());
        }
        return fold.plus((CoroutineContext) holder.value);
    }

    @NotNull
    public static final CoroutineContext newCoroutineContext(@NotNull CoroutineContextProvider scope, @NotNull CoroutineContext coroutineContext) {
        CoroutineContext merged = mergeContexts(scope.getCoroutineContext(), coroutineContext, true);
        CoroutineContext defaultDispatcher = DispatcherHolder.defaultDispatcher;
        // The default dispatcher is added only when the merged context has no
        // ContinuationInterceptor; the identity check skips adding it when the merged context
        // already is that dispatcher.
        if (merged != defaultDispatcher && merged.get(ContinuationInterceptor.Key) == null) {
            return merged.plus(defaultDispatcher);
        }
        return merged;
    }

    /**
     * Returns null unless the continuation is a stack frame, the context holds
     * SelfKeyedContextElement, and a ThreadLocalContinuation turns up among the callers before a
     * DispatchedCoroutine frame or the end of the chain. The starting frame itself is never taken,
     * only its callers.
     */
    public static final ThreadLocalContinuation<?> updateUndispatchedCompletion(@NotNull Continuation<?> continuation, @NotNull CoroutineContext coroutineContext, Object prevValue) {
        if (!(continuation instanceof CoroutineStackFrame)) {
            return null;
        }
        if (coroutineContext.get(SelfKeyedContextElement.INSTANCE) == null) {
            return null;
        }
        ThreadLocalContinuation<?> threadLocalContinuation = null;
        CoroutineStackFrame frame = (CoroutineStackFrame) continuation;
        // Walk up the caller frames until a dispatched frame stops the search
        while (!(frame instanceof DispatchedCoroutine)) {
            frame = frame.getCallerFrame();
            if (frame == null) {
                break;
            }
            if (frame instanceof ThreadLocalContinuation) {
                threadLocalContinuation = (ThreadLocalContinuation<?>) frame;
                break;
            }
        }
        if (threadLocalContinuation == null) {
            return null;
        }
        threadLocalContinuation.setThreadLocalContext(coroutineContext, prevValue);
        return threadLocalContinuation;
    }
}
