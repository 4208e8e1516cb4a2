/*
 * AsyncCallRunnable posts this onto a handler. run casts the stored result to
 * PendingRequests.PendingResult and passes it to the callback, so a failed call arrives as null.
 */
package unnamed;

/**
 * Dispatch callable result with callback
 */
public final class ResultDeliveryRunnable implements Runnable {

    public final KeyedCallbackDispatcher callback;
    public final Object result;

    public ResultDeliveryRunnable(KeyedCallbackDispatcher callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        callback.accept((PendingRequests.PendingResult) result);
    }
}
