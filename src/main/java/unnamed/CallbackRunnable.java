package unnamed;

/**
 * Status is fixed at construction. The listener is read from entry only when run.
 */
public final class CallbackRunnable implements Runnable {

        public final ConnectivityMonitor.ListenerEntry entry;
        public final boolean status;

        public CallbackRunnable(ConnectivityMonitor.ListenerEntry entry, boolean status) {
            this.entry = entry;
            this.status = status;
        }

        @Override
        public final void run() {
            entry.listener.onConnectivityChanged(status);
        }
    }
