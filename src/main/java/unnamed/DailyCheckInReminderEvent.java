package unnamed;

import com.opera.android.EventDispatcher2;

/** The web app switched the daily check-in reminder on or off; run on the main thread, it posts itself on the event bus. */
public final class DailyCheckInReminderEvent implements Runnable {
    public final boolean enabled;

    public DailyCheckInReminderEvent(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void run() {
        EventDispatcher2.post(this);
    }
}
