package unnamed;

import java.util.concurrent.Executor;

/** {@link Executor} that runs each task directly on the calling thread. */
public final class DirectExecutor implements Executor {

  @Override
  public final void execute(Runnable command) {
    // Runs synchronously, so exceptions from the task reach the caller of execute.
    command.run();
  }
}
