/*
 * Callback pair: an update carrying ErrorInfo, then a finish signal.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface CallbackListener {
    void onUpdated(@NotNull ErrorInfo errorInfo);

    void onFinished();
}
