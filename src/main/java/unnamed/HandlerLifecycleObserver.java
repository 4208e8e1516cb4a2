package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;

/**
 * Drops the handler's pending callback when the lifecycle is destroyed.
 */
public final class HandlerLifecycleObserver implements StateChangeListener2 {

    public final Handler handler;
    public final ViewActionTask callback;

    public HandlerLifecycleObserver(Handler handler, ViewActionTask callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void onStateChanged(@NonNull HasLifecycle source, @NonNull rg6.a event) {
        // Only ON_DESTROY is handled; every other event is ignored.
        if (event == rg6.a.ON_DESTROY) {
            handler.removeCallbacks(callback);
            source.getLifecycle().c(this);
        }
    }
}
