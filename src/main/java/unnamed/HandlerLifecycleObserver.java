/*
 * Cancels a handler's pending task when its lifecycle owner is destroyed, then unregisters itself.
 */
package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

public final class HandlerLifecycleObserver implements StateChangeListener2 {

    public final Handler handler;
    public final ViewActionTask callback;

    public HandlerLifecycleObserver(Handler handler, ViewActionTask callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void onStateChanged(@NonNull HasLifecycle source, @NonNull Lifecycle.Event event) {
        // Only ON_DESTROY is handled. Removing the observer inside the callback stops further
        // notifications and drops the lifecycle's reference to this observer, with its handler and
        // task.
        if (event == Lifecycle.Event.ON_DESTROY) {
            handler.removeCallbacks(callback);
            source.getLifecycle().removeObserver(this);
        }
    }
}
