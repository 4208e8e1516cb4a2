/*
 * Wraps a completion listener so that each completion is posted to the given executor as a
 * CompleteRunnable. That runnable calls the wrapped listener while holding this object's lock.
 */
package unnamed;

public final class CompletionTask<TResult> implements TaskResult.CompleteListener<TResult> {
  /**
   * CompleteRunnable holds this while it calls source, so deliveries for one task never overlap.
   */
  public final Object lock = new Object();
  public final TaskResult.CompleteListener<TResult> source;

  public final ThreadPoolConfig.MainThreadExecutor executor;

  public CompletionTask(ThreadPoolConfig.MainThreadExecutor executor, TaskResult.CompleteListener<TResult> source) {
    this.source = source;
    this.executor = executor;
  }

  @Override
  public void onComplete(TaskResult<TResult> task) {
    this.executor.execute(new CompleteRunnable(this, task));
  }
}
