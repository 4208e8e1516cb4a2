// Stand-in for kotlinx.coroutines' internal ScopeCoroutine.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** The coroutine of a child scope (coroutineScope's): it resumes the caller's continuation with the block's result. */
public final class ScopeCoroutine<T> extends kotlinx.coroutines.internal.ScopeCoroutine<T> {
    public ScopeCoroutine(Continuation<? super T> uCont, CoroutineContext context) {
        super(context, uCont);
    }
}
