/*
 * Provides a process-wide scheduler that runs work on the main looper through a Handler. The
 * nested holder builds the scheduler when it is first touched. The outer static block then reads
 * it, turns a null into a NullPointerException and rethrows any failure through
 * Exceptions.propagate.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadScheduler {
    public static final Scheduler MAIN_SCHEDULER;
    
    public static final class MainSchedulerHolder {
        public static final Scheduler mainScheduler;
        static {
            Handler handler = new Handler(Looper.getMainLooper());
            mainScheduler = new HandlerScheduler(handler);
        }
    }

    static {
        Scheduler a;
        try {
            a = MainSchedulerHolder.mainScheduler;
            if (a == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable th) {
            throw Exceptions.propagate(th);
        }
        MAIN_SCHEDULER = a;
    }
}
