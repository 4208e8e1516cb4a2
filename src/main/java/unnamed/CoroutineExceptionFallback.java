package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Where a coroutine's exception goes when no handler in its context takes it: the thread's uncaught handler. */
public final class CoroutineExceptionFallback {
    public static void handleUncaught(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
