/*
 * A process-wide singleton that runs tasks on the main thread through a handler created lazily on
 * the first post. getInstance and post both use double-checked locking, so concurrent first calls
 * create one instance and one handler.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.NonNull;

public final class MainThreadPoster extends Brush
{
	@NonNull
	public final DefaultExecutor handlerHolder;
	@NonNull
	public static final MainThreadExecutor LOCK = new MainThreadExecutor();
	public static volatile MainThreadPoster instance;

	@NonNull
	public static MainThreadPoster getInstance()
	{
		// The fast path reads the volatile field without locking; the lock is taken only while no
		// instance exists yet.
		MainThreadPoster instance2 = instance;
		if (instance2 != null)
		{
			return instance2;
		}
		synchronized (MainThreadPoster.class)
		{
			instance2 = instance;
			if (instance2 == null)
			{
				instance2 = new MainThreadPoster();
			}
			instance = instance2;
		}
		return instance;
	}

	public final void post(@NonNull Runnable task)
	{
		DefaultExecutor holder = handlerHolder;
		if (holder.mainHandler == null)
		{
			Object obj = holder.lock;
			synchronized (obj)
			{
				if (holder.mainHandler == null)
				{
					Looper mainLooper = Looper.getMainLooper();
					holder.mainHandler = DefaultExecutor.createAsyncHandler(mainLooper);
				}
			}
		}

		// The task is always queued, not run inline, even when post is called from the main
		// thread.
		holder.mainHandler.post(task);
	}

	public MainThreadPoster()
	{
		super(11);
		this.handlerHolder = new DefaultExecutor();
	}
}
