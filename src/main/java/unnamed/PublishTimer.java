/*
 * Process-wide singleton tracking one publishing session. begin creates a random session id and
 * reports publish_enter. pause folds the running time into totalDuration. finish reports
 * publish_exit with the ending id and clears all state.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.util.UUID;

public final class PublishTimer {

    public static PublishTimer instance;

    @Nullable
    public String sessionId;
    public long startTime;
    public long totalDuration;

    public static PublishTimer getInstance() {
        if (instance == null) {
            instance = new PublishTimer();
        }
        return instance;
    }

    public void finish() {
        // Captured before clearing, so the exit event carries the session that just ended.
        String finishedSessionId = sessionId;
        totalDuration = 0;
        sessionId = null;
        startTime = 0;
        App
            .appState()
            .getNewsFeedBackend()
            .reportEvent(0, "publish_exit", finishedSessionId, null, null, null, null);
    }

    public void pause() {
        // This means the publish timer wasn't running
        if (startTime == 0) return;
        long currentTime = SystemClock.uptimeMillis();
        // Uptime in milliseconds: for example, a start of 1000 and a current time of 1500 add 500.
        // Setting startTime back to 0 marks the timer as stopped.
        totalDuration += (currentTime - startTime);
        startTime = 0;
    }

    @Nullable
    public String begin(@NonNull String location, @NonNull String method) {
        sessionId = UUID.randomUUID().toString();
        App
            .appState()
            .getNewsFeedBackend()
            .reportEvent(0, "publish_enter", sessionId, method, null, location, null);
        return sessionId;
    }
}
