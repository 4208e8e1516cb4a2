/*
 * Runs work on the main thread through the single mainHandler bound to the main looper. The run
 * and call helpers execute inline when the caller is already on the main thread and post to the
 * handler otherwise, so a main-thread caller never waits on its own queue.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * ThreadUtils contains helper functions for asynchronous tasks.
 */
public final class ThreadUtils {
	@NonNull
	public static final Handler mainHandler;

	static {
		mainHandler = new Handler(Looper.getMainLooper());
	}

	public static <T> T callOnMainThread(
			@NonNull Callable<T> callable)
			throws Exception {
		T result;

		if (isMainThread()) {
			result = callable.call();
		} else {
			FutureTask<T> futureTask = new FutureTask<>(callable);
			postToMainThread(futureTask);

			// get blocks the calling thread until the main thread has run the task; an exception
			// from the callable arrives wrapped in ExecutionException.
			result = futureTask.get();
		}

		return result;
	}

	public static <T> T callOnMainThreadOrDefault(
			@NonNull Callable<T> callable,
			T defaultValue) {
		try {
			return callOnMainThread(callable);
		} catch (Exception e) {
			// Any failure, including interruption while waiting or a wrapped exception from the
			// callable, yields defaultValue.
			return defaultValue;
		}
	}

	public static void cancelOnMainThread(@NonNull Runnable task) {
		// Only pending posts of this same Runnable instance are removed; a run already in progress
		// is not stopped.
		mainHandler.removeCallbacks(task);
	}

	/** Throws when called off the main thread. */
	public static void assertMainThread() {
		if (!isMainThread()) {
			throw new IllegalStateException("Must be called on the main thread");
		}
	}

	public static boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	public static void postToMainThread(@NonNull Runnable task) {
		mainHandler.post(task);
	}

	public static void postToMainThreadDelayed(@NonNull Runnable task, long delayMillis) {
		mainHandler.postDelayed(task, delayMillis);
	}

	/** The same as postToMainThreadDelayed, under the name most callers use. */
	public static void postDelayed(@NonNull Runnable task, long delayMillis) {
		postToMainThreadDelayed(task, delayMillis);
	}

	public static void runOnMainThread(@NonNull Runnable task) {
		if (isMainThread()) {
			task.run();
		} else {
			postToMainThread(task);
		}
	}
}
