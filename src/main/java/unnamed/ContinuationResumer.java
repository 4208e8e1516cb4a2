/*
 * Bridges a one-argument callback to a Kotlin coroutine: each accepted value is cast to Boolean
 * and resumes the held continuation with it.
 */
package unnamed;

public final class ContinuationResumer<T> implements Consumer2 {
    public final kotlin.coroutines.Continuation<Boolean> continuation;

    public ContinuationResumer(kotlin.coroutines.Continuation<Boolean> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void accept(Object value) {
        this.continuation.resumeWith((Boolean) value);
    }
}
