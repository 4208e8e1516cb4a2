/*
 * A scope coroutine that puts thread context elements back in place around a resume. When the
 * caller's context has no coroutine dispatcher, the constructor saves the context and its prior
 * thread state in a thread local. afterResume first restores that saved state, then resumes the
 * caller with the caller's own context installed. It restores the previous state afterward unless
 * the undispatched completion reports its saved state already consumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

import org.jetbrains.annotations.NotNull;

public final class ThreadLocalContinuation<T> extends ScopeCoroutine<T> {

    /**
     * Volatile so that any thread sees whether a save happened. The ThreadLocal only answers for
     * the current thread.
     */
    private volatile boolean threadLocalIsSet;

    @NotNull
    public final ThreadLocal<Pair<CoroutineContext, Object>> contextHolder;

    public ThreadLocalContinuation(@NotNull Continuation continuation, @NotNull CoroutineContext coroutineContext) {
        // The marker element is added only when absent, so the context carries it without
        // replacing an existing one.
        super(coroutineContext.get(SelfKeyedContextElement.INSTANCE) == null
                ? coroutineContext.plus(SelfKeyedContextElement.INSTANCE) : coroutineContext, continuation);
        Object result = null;
        this.contextHolder = new ThreadLocal();
        // Only contexts without a dispatcher get state saved. With a dispatcher, afterResume skips
        // the restore step.
        if (!(continuation.getContext().get(ContinuationInterceptor.Key) instanceof CoroutineDispatcher)) {
            // Updating and immediately restoring captures the prior state for later use while
            // leaving the current thread unchanged.
            result = ThreadContextKt.updateThreadContext(coroutineContext, null);
            ThreadContextKt.restoreThreadContext(coroutineContext, result);
            this.setThreadLocalContext(coroutineContext, result);
        }
    }

    public final boolean isThreadLocalCleared() {
        boolean cleared;
        // Returns false only when a save was made and this thread's holder is already empty. The
        // holder is removed in every case.
        if (threadLocalIsSet && contextHolder.get() == null){
            cleared = true;
        } else {
            cleared = false;
        }
        contextHolder.remove();
        return !cleared;
    }

    public final void setThreadLocalContext(@NotNull CoroutineContext context, Object value) {
        threadLocalIsSet = true;
        contextHolder.set(new Pair<>(context, value));
    }

    @Override
    public final void afterResume(Object state) {
        // The saved state is restored and dropped before the caller resumes, so it applies at most
        // once per thread.
        if (threadLocalIsSet) {
            Pair pair = contextHolder.get();
            if (pair != null) {
                ThreadContextKt.restoreThreadContext((CoroutineContext) pair.getFirst(), pair.getSecond());
            }

            contextHolder.remove();
        }

        Object res = CompletionStateKt.recoverResult(state, this.uCont);

        Continuation<T> continuation = this.uCont;
        CoroutineContext context = continuation.getContext();
        Object prevValue = ThreadContextKt.updateThreadContext(context, null);
        // When no thread elements were installed, there is no completion to look up.
        ThreadLocalContinuation<?> uCont = prevValue != ThreadContextKt.NO_THREAD_ELEMENTS ? CoroutineContextKt.updateUndispatchedCompletion(continuation, context, prevValue) : null;
        try {
            this.uCont.resumeWith(res);
            Unit resumeWith = Unit.INSTANCE;
        } finally {
            // The restore is skipped only when a completion exists and its check returns false.
            if (uCont == null || uCont.isThreadLocalCleared()) {
                ThreadContextKt.restoreThreadContext(context, prevValue);
            }
        }
    }
}
