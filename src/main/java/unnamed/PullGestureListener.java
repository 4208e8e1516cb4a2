/*
 * Receives pull-to-refresh events: start and updates carry a PullState, while cancel and reset
 * carry nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface PullGestureListener {
    void onPullStarted(@NonNull PullState pullState);

    void onPullUpdated(@NonNull PullState pullState);

    void onRefreshCancelled();

    void onRefreshReset();
}
