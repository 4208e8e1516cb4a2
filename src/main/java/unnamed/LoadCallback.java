/*
 * Receives either loaded data, which may be null, or a failure.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface LoadCallback<T> {

	void onLoaded(@Nullable T data);

	void onFailed();

}
