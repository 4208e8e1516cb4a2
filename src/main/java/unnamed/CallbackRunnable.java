package unnamed;

/**
 * Runs one deferred callback on the thread it is posted to. kind 6: hands a background task's
 * result (BackgroundTask2's video frame, null when none was read) to its callback.
 */
public final class CallbackRunnable implements Runnable {

        public final int kind;
        public final Callback4 callback;
        public final Object result;

        public CallbackRunnable(int kind, Callback4 callback, Object result) {
            this.kind = kind;
            this.callback = callback;
            this.result = result;
        }

        @Override
        public final void run() {
            callback.onResult(result);
        }
    }
