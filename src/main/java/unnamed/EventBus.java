package unnamed;

import androidx.annotation.NonNull;

/**
 * Takes the messages posted to it (DispatchRunnable17 kind 9 posts them on the poster's executor).
 */
public interface EventBus {
	void post(@NonNull Message message);
}
