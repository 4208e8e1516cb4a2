/*
 * Keeps a set of InstallStateListener objects and one broadcast receiver for the given
 * IntentFilter. The receiver is registered when the first listener arrives and unregistered when
 * the set becomes empty. Register and unregister are synchronized on the instance, and each ends
 * with updateReceiver, which does this bookkeeping against the stored context.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.Nullable;

import java.util.HashSet;

public abstract class BroadcastRegistry {
    public final PlayCoreLogger logger;
    public final IntentFilter filter;
    public final Context context;
    public final HashSet listeners = new HashSet();
    @Nullable public ListenerReceiver receiver = null;

    public BroadcastRegistry(PlayCoreLogger logger, IntentFilter filter, Context context) {
        this.logger = logger;
        this.filter = filter;

        // Falls back to the given context when getApplicationContext returns null.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = context;
        }
        this.context = applicationContext;
    }

    public final synchronized void registerListener(InstallStateListener listener) {
        logger.info("registerListener");
        // Adding a listener that is already present leaves the set unchanged, and a receiver is
        // only created while none exists.
        listeners.add(listener);
        updateReceiver();
    }

    public final synchronized void unregisterListener(InstallStateListener listener) {
        logger.info("unregisterListener");

        if (listener == null) {
            throw new NullPointerException("Unregistered Play Core listener should not be null.");
        }

        listeners.remove(listener);
        updateReceiver();
    }

    /**
     * Not synchronized itself; both callers in this class already hold the instance lock.
     */
    public final void updateReceiver() {
        HashSet hashSet = this.listeners;
        boolean isEmpty = hashSet.isEmpty();

        if (!isEmpty && receiver == null) {
            receiver = new ListenerReceiver(this);

            Context context = this.context;
            // From API 33 registration goes through ReceiverCompat; older versions call
            // Context.registerReceiver directly.
            if (Build.VERSION.SDK_INT >= 33) {
                ReceiverCompat.register(context, receiver, filter);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }

        if (hashSet.isEmpty()) {
            ListenerReceiver receiver2 = receiver;

            if (receiver2 != null) {
                context.unregisterReceiver(receiver2);
                this.receiver = null;
            }
        }
    }
}
