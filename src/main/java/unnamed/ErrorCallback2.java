/*
 * Callback for reporting a failure; the exception it receives may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ErrorCallback2 {
    void onFailure(@Nullable Exception exception);
}
