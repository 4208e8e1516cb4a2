/*
 * Cancel handler that disposes the wrapped `Disposable` when an error arrives and never reports
 * itself as cancelled.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class CancelOnErrorSubscriber extends CancelHandler {

    @NotNull
    public final Disposable subscriber;

    @Override
    public final boolean isCancelled() {
        // Returns false in every state, even after `onError` has disposed the subscriber.
        return false;
    }

    public CancelOnErrorSubscriber(@NotNull Disposable subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void onError(Throwable th) {
        this.subscriber.dispose();
    }
}
