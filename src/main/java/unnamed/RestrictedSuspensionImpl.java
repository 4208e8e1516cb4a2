/*
 * Base for coroutine bodies that may run only with an empty context.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

public abstract class RestrictedSuspensionImpl extends kotlin.coroutines.jvm.internal.BaseContinuationImpl {

    public RestrictedSuspensionImpl(Continuation<Object> completion) {
		super(completion);
        // A completion with any other context is rejected at construction, so getContext can
        // always report EmptyCoroutineContext.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

	@NotNull
	@Override
	public final CoroutineContext getContext() {
		return EmptyCoroutineContext.INSTANCE;
	}
	
}
