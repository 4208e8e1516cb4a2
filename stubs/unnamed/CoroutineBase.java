// Stand-in for kotlinx.coroutines' AbstractCoroutine.
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.AbstractCoroutine;

/** A coroutine that is a child of its parent context's job, started active or not. */
public abstract class CoroutineBase<T> extends AbstractCoroutine<T> {
    public CoroutineBase(CoroutineContext parentContext, boolean active) {
        super(parentContext, true, active);
    }
}
