/*
 * Runtime exception that carries a CoroutineContext and uses that context's string form as its
 * message.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class CoroutineContextException extends RuntimeException {
    @NotNull
    public final transient CoroutineContext context;

    public CoroutineContextException(@NotNull CoroutineContext coroutineContext) {
        this.context = coroutineContext;
    }

    @Override // java.lang.Throwable
    @NotNull
    public final Throwable fillInStackTrace() {
        // Records an empty trace instead of capturing the stack, so creating the exception is
        // cheap and it carries no frames.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override // java.lang.Throwable
    @NotNull
    public final String getLocalizedMessage() {
        // The message is the context's toString, so a log shows the context that was attached.
        return this.context.toString();
    }
}
