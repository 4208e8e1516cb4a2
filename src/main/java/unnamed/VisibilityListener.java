/*
 * Reacts to AutoRefresher state changes: it clears pending, and when hidden it cancels the timer
 * and refreshes at once. Otherwise it sets the next attempt to now plus the short or long
 * interval, depending on `delayed`, and reschedules.
 */
package unnamed;

public final class VisibilityListener implements StateListener6 {
    public final AutoRefresher owner;

    public VisibilityListener(AutoRefresher owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(boolean hidden, boolean delayed) {
        AutoRefresher owner = this.owner;
        owner.pending = false;
        BackoffTimer timer = owner.timer;
        if (hidden) {
            timer.cancel();
            owner.refresh();
        } else if (!delayed) {
            timer.getClass();
            // lastAttempt becomes now; for example, with shortInterval 1000, nextAttempt is now +
            // 1000 ms.
            timer.nextAttempt = (timer.lastAttempt = System.currentTimeMillis()) + timer.shortInterval;
            timer.schedule(false);
        } else {
            timer.getClass();
            timer.nextAttempt = (timer.lastAttempt = System.currentTimeMillis()) + timer.longInterval;
            timer.schedule(false);
        }
    }
}
