package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.Executor;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

/**
 * A coroutine dispatcher over an executor; closing it closes that executor when it can be closed.
 */
public abstract class ExecutorBackedDispatcher extends ExecutorCoroutineDispatcher {

    @Override
    public void close() {
        Executor executor = getExecutor();
        if (executor instanceof Closeable) {
            try {
                ((Closeable) executor).close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
