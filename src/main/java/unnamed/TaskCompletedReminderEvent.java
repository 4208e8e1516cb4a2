package unnamed;

import com.opera.android.EventDispatcher2;

/** The web app switched the reminder of completed reward tasks on or off; run on the main thread, it posts itself on the event bus. */
public final class TaskCompletedReminderEvent implements Runnable {
    public final boolean enabled;

    public TaskCompletedReminderEvent(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void run() {
        EventDispatcher2.post(this);
    }
}
