package unnamed;

import java.util.ArrayList;
import java.util.TimerTask;

public final class ReminderTask extends TimerTask {

    @Override
    public final void run() {
        ArrayList events = GameCenterTracker.allowedEvents;
        // Fires onTimeout once under 300000 ms (5 minutes) remain, or after expiry has passed.
        if (GameCenterTracker.tokenExpiry - System.currentTimeMillis() < 300000L)
            GameCenterTracker.handler.onTimeout(null);
    }
}
