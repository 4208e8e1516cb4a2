package unnamed;

import android.os.Bundle;

/**
 * Runs one deferred callback on the thread it is posted to. kind 6: hands a background task's
 * result (BackgroundTask2's video frame, null when none was read) to its callback; kind 1: forwards
 * an unminimize event.
 */
public final class CallbackRunnable implements Runnable {

        public final int kind;
        public final Callback4 callback;
        public final Object result;
        public final Object second;
        public final Object first;

        public CallbackRunnable(int kind, Callback4 callback, Object result) {
            this.kind = kind;
            this.callback = callback;
            this.result = result;
            this.second = null;
            this.first = null;
        }

        /**
         * Kind 1 swaps roles: second holds the controller and first holds the bundle. The casts in
         * run() depend on this.
         */
        public CallbackRunnable(MinimizeController second, Bundle first) {
            this.kind = 1;
            this.callback = null;
            this.result = null;
            this.second = second;
            this.first = first;
        }

        @Override
        public final void run() {
            switch (kind) {
                case 1:
                    ((MinimizeController) second).listener.onUnminimized((Bundle) this.first);
                    return;
                default:
                    callback.onResult(result);
            }
        }
    }
