/*
 * Reports a failure later: when run, it passes the stored throwable and the listener's outer
 * worker to the failure handler.
 */
package unnamed;

public final class ErrorDispatchTask implements Runnable {

	public final TaskQueue.Worker.Listener owner;
	public final FailureHandler callback;
	public final Throwable error;

	public ErrorDispatchTask(TaskQueue.Worker.Listener listener, FailureHandler handler, Throwable th) {
		owner = listener;
		callback = handler;
		error = th;
	}

	@Override
	public final void run() {
    TaskQueue.Worker outer = owner.outer;
    callback.onFailure(outer, error);
	}
}
