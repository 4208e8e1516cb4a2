package unnamed;

/**
 * A {@link Runnable} that works on its target by {@code kind}. Kind 4: after a download error, the
 * download's listeners hear its state (throttled, as needsRetry has just been cleared).
 */
public final class TaskRunnable2 implements Runnable {
	public final Object target;
	public final int kind;

	public TaskRunnable2(Object target, int kind) {
		this.target = target;
		this.kind = kind;
	}

	@Override
	public void run() {
		if (kind == 4) {
			VideoDownloadManager.DownloadTask task = (VideoDownloadManager.DownloadTask) target;
			task.notifyListeners();
		}
	}
}
