package unnamed;

import androidx.annotation.NonNull;

/** A presenter that is told when its content was seen (ValueDispatcher kind 2) and of a request's result (DispatchConsumer kind 0). */
public interface Presenter2 {
	void reportSeen();

	void onResult(@NonNull ApiResult result);
}
