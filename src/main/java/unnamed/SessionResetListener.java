/*
 * Drops the news feed failure log on session reset, stopping failure recording.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class SessionResetListener {

    @Subscribe
    public void onSessionReset(@NonNull SessionResetEvent ignoredEvent) {
        NewsFeedRequestMonitor.failureLog = null;
    }
}
