/*
 * A single-method callback that receives a non-null LocationResult.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ResultListener4 {
	void onResult(@NotNull LocationResult result);
}
