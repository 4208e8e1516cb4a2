/*
 * Runs the completion step for a CompletionTask: it hands the stored result to that task's source
 * listener while holding the task's lock.
 */
package unnamed;

public final class CompleteRunnable implements Runnable {
  public final CompletionTask task;
  public final TaskResult result;

  public CompleteRunnable(CompletionTask task, TaskResult taskResult) {
    this.task = task;
    this.result = taskResult;
  }

  @Override
  public void run() {
    synchronized(this.task.lock) {
      this.task.source.onComplete(this.result);
    }
  }
}
