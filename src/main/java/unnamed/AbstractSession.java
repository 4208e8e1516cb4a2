/*
 * Abstract session base that subclasses complete by supplying its state queries, the binding of
 * RequestState values and handlers, the attaching, detaching, releasing and dispatching of
 * SessionTarget values, and a coroutine context. The lifecycle and feature hooks do nothing unless
 * overridden, the policy falls back to a shared default, and no handler is found for any state by
 * default.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import java.util.Set;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractSession
{
    public abstract int getState();

    public abstract boolean isActive();

    public abstract boolean isOpen();

    public abstract boolean isReady();

    public abstract void onBind(@NotNull final RequestState p0);

    public abstract void attach(@NotNull final SessionTarget p0);

    public abstract void bindHandler(@NotNull final RequestState p0, @NotNull final RequestHandler p1);

    public abstract void detach(@NotNull final SessionTarget p0);

    public abstract void dispatchEvent(@NotNull final SessionTarget p0, @NotNull final ComposableLambdaImpl p1);

    @NotNull
    public abstract CoroutineContext getCoroutineContext();

    public void onStart() {
    }

    public void onConfigure(@NotNull final SessionConfig config) {
    }

    public void onEvent(@NotNull final Composer value) {
    }

    public void onStop() {
    }

    public abstract void release(@NotNull final SessionTarget p0);

    @NotNull
    public SessionPolicy getPolicy() {
        // Every session shares this one default policy object unless a subclass overrides this
        // method.
        return SessionDefaults.DEFAULT_POLICY;
    }

    public RequestHandler getHandler(@NotNull final RequestState state) {
        return null;
    }

    public void onFeatures(@NotNull final Set<Object> set) {
    }
}
