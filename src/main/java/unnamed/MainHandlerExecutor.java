/*
 * Executor that posts each command to the main-looper handler held by the given ThreadPools, so
 * commands run later there.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class MainHandlerExecutor implements Executor {
    public final ThreadPools threadPools;

    public MainHandlerExecutor(ThreadPools threadPools) {
        this.threadPools = threadPools;
    }

    @Override
    public final void execute(@NonNull Runnable command) {
        threadPools.mainHandler.post(command);
    }
}
