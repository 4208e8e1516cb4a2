/*
 * Two shared Executor instances. mainThread posts each runnable to ThreadUtils.mainHandler to run
 * later, while direct runs it at once on the calling thread.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class TaskExecutors
{
	static public final MainThreadExecutor mainThread;
	static public final DirectExecutor direct;

	static
	{
		mainThread = new MainThreadExecutor();
		direct = new DirectExecutor();
	}

	public final static class MainThreadExecutor implements Executor
	{
		@Override
		public final void execute(@NonNull Runnable r)
		{
			ThreadUtils.mainHandler.post(r);
		}
	}

	public final static class DirectExecutor implements Executor
	{
		@Override
		public final void execute(@NonNull Runnable r)
		{
			r.run();
		}
	}
}
