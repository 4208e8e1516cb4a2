package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;

/**
 * Runs the callable and posts its result to the handler.
 */
public final class AsyncCallRunnable<T> implements Runnable {

    @NonNull
    public FetchCallable2 task;
    @NonNull
    public KeyedCallbackDispatcher callback;
    @NonNull
    public Handler handler;

    @Override
    public final void run() {
        // The result stays null when the call throws, so the callback cannot tell a failure from a
        // null result.
        Object result = null;
        try {
            result = task.call();
        } catch (Exception e) {
            // a failed call delivers a null result
        }

        // Posting makes the callback run on the handler's thread rather than this one.
        final ResultDeliveryRunnable deliver = new ResultDeliveryRunnable(callback, result);
        handler.post(deliver);
    }
}
