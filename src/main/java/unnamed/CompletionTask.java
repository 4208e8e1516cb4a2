package unnamed;

/**
 * Hands completions to the main-thread executor.
 */
public final class CompletionTask<TResult> implements CompletionListener<TResult> {
  public final Object lock = new Object();
  public final TaskSource<TResult> source;

  public final MainThreadExecutor executor;

  public CompletionTask(MainThreadExecutor executor, TaskSource source) {
    this.source = source;
    this.executor = executor;
  }

  @Override
  public void onComplete(TaskResult task) {
    // The source runs later on the executor, not on the calling thread.
    this.executor.execute(new CompleteRunnable(this, task));
  }
}
