package unnamed;

import java.util.TimerTask;

public final class ReminderTask extends TimerTask {

    @Override
    public final void run() {
        // Fetches a new token once under 300000 ms (5 minutes) remain, or after expiry has passed.
        if (GameCenterTracker.INSTANCE.getTokenExpiry() - System.currentTimeMillis() < 300000L)
            GameCenterTracker.EventReporter.fetchToken(null);
    }
}
