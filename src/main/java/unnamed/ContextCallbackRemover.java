/*
 * Disposing unregisters the stored callbacks from the application context of the stored context,
 * so it only undoes a registration made on that application context.
 */
package unnamed;

import android.content.Context;

public final class ContextCallbackRemover implements Disposable {
    public final Context context;
    public final android.content.ComponentCallbacks callbacks;

    public ContextCallbackRemover(Context context, android.content.ComponentCallbacks callback) {
        this.context = context;
        this.callbacks = callback;
    }

    @Override
    public final void dispose() {
        Context appContext = context.getApplicationContext();
        appContext.unregisterComponentCallbacks(callbacks);
    }
}
