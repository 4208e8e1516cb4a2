package unnamed;

import com.opera.android.App;

import java.util.ArrayList;

/**
 * App.shortcuts(): holds job work until the startup job setup (old jobs cleared, job creators
 * added) is done, then runs it on the background executor.
 */
public final class JobCleanupRequest {
    public boolean initialized;
    public final DoneListener listener = new DoneListener();
    private boolean ready;
    private final ArrayList<Runnable> pending = new ArrayList<>();

    public void schedule(Runnable task) {
        synchronized (pending) {
            if (!ready) {
                pending.add(task);
                return;
            }
        }
        App.backgroundExecutor.execute(task);
    }

    public void submit(Runnable task) {
        schedule(task);
    }

    public final class DoneListener {
        public void onDone() {
            ArrayList<Runnable> tasks;
            synchronized (pending) {
                ready = true;
                tasks = new ArrayList<>(pending);
                pending.clear();
            }
            for (Runnable task : tasks) {
                App.backgroundExecutor.execute(task);
            }
        }
    }
}
