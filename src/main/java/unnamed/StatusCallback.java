/*
 * Callback reporting either completion or a failure with a non-null message.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface StatusCallback {

    void onComplete();

    void onFailure(@NotNull String message);
}
