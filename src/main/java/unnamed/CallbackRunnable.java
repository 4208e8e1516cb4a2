package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;

/**
 * Runs one deferred callback. kind 0: deliver a typeface to a font request's callback; 1: forward
 * an unminimize event; 2: report a connectivity status to a listener entry (the status is fixed at
 * construction, the listener is read from the entry only when run); 3: report a refresh result to
 * a consumer.
 */
public final class CallbackRunnable implements Runnable {

        public final ConnectivityMonitor.ListenerEntry entry;
        public final boolean status;
        public final Consumer2 callback;
        public final int resultCode;
        public final int kind;
        public final Object second;
        public final Object first;

        public CallbackRunnable(ConnectivityMonitor.ListenerEntry entry, boolean status) {
            this.kind = 2;
            this.entry = entry;
            this.status = status;
            this.callback = null;
            this.resultCode = 0;
            this.first = null;
            this.second = null;
        }

        public CallbackRunnable(int resultCode, Consumer2 consumer) {
            this.kind = 3;
            this.resultCode = resultCode;
            this.callback = consumer;
            this.entry = null;
            this.status = false;
            this.first = null;
            this.second = null;
        }

        /**
         * Kind 0: first holds the font request and second holds the typeface.
         */
        public CallbackRunnable(FontLoader.Request first, Typeface second) {
            this.kind = 0;
            this.first = first;
            this.second = second;
            this.entry = null;
            this.status = false;
            this.callback = null;
            this.resultCode = 0;
        }

        /**
         * Kind 1 swaps roles: second holds the controller and first holds the bundle. The casts in
         * run() depend on this.
         */
        public CallbackRunnable(MinimizeController second, Bundle first) {
            this.kind = 1;
            this.second = second;
            this.first = first;
            this.entry = null;
            this.status = false;
            this.callback = null;
            this.resultCode = 0;
        }

        @Override
        public final void run() {
            switch (kind) {
                case 0:
                    {
                        TypefaceCallbacks.Receiver receiver = ((FontLoader.Request) this.first).callback;
                        // A request without a callback drops the typeface without notice.
                        if (receiver != null) {
                            receiver.onTypefaceReady((Typeface) second);
                        }
                        return;
                    }
                case 1:
                    ((MinimizeController) second).listener.onUnminimized((Bundle) this.first);
                    return;
                case 2:
                    entry.listener.onConnectivityChanged(status);
                    return;
                default:
                    // Code 0 sends RefreshResult.FAILURE, and any other code sends Boolean.TRUE, so
                    // the consumer must handle both types.
                    if (this.resultCode == 0) {
                        this.callback.accept(RefreshResult.FAILURE);
                    } else {
                        this.callback.accept(Boolean.TRUE);
                    }
            }
        }
    }
