package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

/** A scheduler that runs its tasks on the thread of a Handler (the main thread for the main looper's). */
public final class HandlerScheduler extends Scheduler {
    @NonNull
    public final Handler handler;

    public HandlerScheduler(@NonNull Handler handler) {
        this.handler = handler;
    }

    @Override
    public Worker2 createWorker() {
        return new HandlerWorker(handler);
    }

    /** Posts tasks to the handler; disposing it drops every task it posted that has not run yet. */
    public static final class HandlerWorker extends Worker2 {
        @NonNull
        public final Handler handler;
        public volatile boolean disposed;

        public HandlerWorker(@NonNull Handler handler) {
            this.handler = handler;
        }

        @Override
        public Disposable scheduleWithUnit(final Runnable runnable, TimeUnit timeUnit) {
            if (disposed) {
                return this;
            }
            final Runnable task = new Runnable() {
                @Override
                public void run() {
                    if (!disposed) runnable.run();
                }
            };
            Message message = Message.obtain(handler, task);
            message.obj = this;
            handler.sendMessage(message);
            return new Disposable() {
                @Override
                public void dispose() {
                    handler.removeCallbacks(task);
                }
            };
        }

        @Override
        public void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(this);
        }
    }
}
