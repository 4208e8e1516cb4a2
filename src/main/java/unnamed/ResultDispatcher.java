package unnamed;

import androidx.annotation.NonNull;

/**
 * Takes a result that ActionRunnable11 kind 0 delivers on the main thread.
 */
public interface ResultDispatcher {
	void deliver(@NonNull DispatchResult result);
}
