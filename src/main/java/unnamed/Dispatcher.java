package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

/**
 * Hands tasks on to the thread they should run on.
 */
public interface Dispatcher {
	void dispatch(@NonNull Runnable task);

	/** Runs the task on the app's background executor. */
	static void post(@NonNull Runnable task) {
		App.backgroundExecutor.execute(task);
	}
}
