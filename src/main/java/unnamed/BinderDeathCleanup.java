/*
 * Drops one service connection: it removes the record keyed by the callbacks' messenger binder
 * from the owning service's connection map. If a record was there, it unlinks that record from its
 * own binder's death notice, so no death callback fires for a connection that is already gone.
 */
package unnamed;

import android.os.IBinder;

public final class BinderDeathCleanup implements Runnable {
    public final BrowserService.ServiceBinder outerListener;
    public final BrowserService.ServiceCallbacks binderHolder;

    public BinderDeathCleanup(BrowserService.ServiceBinder listener, BrowserService.ServiceCallbacks binder) {
        this.outerListener = listener;
        this.binderHolder = binder;
    }

    @Override
    public final void run() {
        IBinder binder = this.binderHolder.messenger.getBinder();
        BrowserService.ConnectionRecord removed = this.outerListener.owner.connections.remove(binder);
        if (removed != null) {
            removed.callbacks.messenger.getBinder().unlinkToDeath(removed, 0);
        }
    }
}
