package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a value once in the background and hands it to onLoaded on the main thread; saves run on
 * the same single background thread, so they follow the load in order.
 */
public abstract class LoadTask {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static final class Gate {
        public final CountDownLatch latch = new CountDownLatch(1);
    }

    public Gate gate = new Gate();
    private boolean started;

    @Nullable
    public abstract Object load() throws IOException;

    public abstract void onLoaded(@Nullable Object data);

    public abstract void save(@Nullable Object data) throws IOException;

    public final void start() {
        start(null);
    }

    /** Starts the load once; then runs after, if given, on the main thread. */
    public final void start(@Nullable Runnable after) {
        if (started) return;
        started = true;
        final Gate current = gate;
        EXECUTOR.execute(() -> {
            Object data = null;
            try {
                data = load();
            } catch (IOException ignored) {
            }
            final Object result = data;
            current.latch.countDown();
            ThreadUtils.postToMainThread(() -> {
                if (current != gate) return;
                onLoaded(result);
                if (after != null) after.run();
            });
        });
    }

    /** Forgets the last load, so the next start loads again. */
    public final void reset() {
        started = false;
        gate.latch.countDown();
        gate = new Gate();
    }

    public final void saveAsync(@Nullable final Object data) {
        EXECUTOR.execute(() -> {
            try {
                save(data);
            } catch (IOException ignored) {
            }
        });
    }
}
