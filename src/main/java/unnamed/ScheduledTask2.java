package unnamed;

import androidx.annotation.Nullable;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A task a scheduler worker submitted to its pool: runs the runnable once, leaves its container
 * when done, and can be disposed, which cancels the pool's future (before or after it is set).
 */
public final class ScheduledTask2 implements Runnable, Callable<Object>, Disposable {
    public final Runnable runnable;
    @Nullable
    public final TaskContainer container;
    public final AtomicReference<Future<?>> future = new AtomicReference<>();
    public final AtomicBoolean disposed = new AtomicBoolean();

    public ScheduledTask2(Runnable runnable, @Nullable TaskContainer container) {
        this.runnable = runnable;
        this.container = container;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Throwable t) {
            RxJavaPlugins.onError(t);
        } finally {
            if (container != null) {
                container.delete(this);
            }
        }
    }

    @Override
    public Object call() {
        run();
        return null;
    }

    public void setFuture(Future<?> f) {
        future.set(f);
        if (disposed.get()) {
            f.cancel(true);
        }
    }

    @Override
    public void dispose() {
        if (disposed.compareAndSet(false, true)) {
            Future<?> f = future.get();
            if (f != null) {
                f.cancel(true);
            }
            if (container != null) {
                container.delete(this);
            }
        }
    }
}
