/*
 * When run, asks ReminderScheduler to schedule the next step, step + 1, with the stored context.
 */
package unnamed;

import android.content.Context;

public final class ReminderRunnable implements Runnable {
    public final Context context;
    public final int step;

    public ReminderRunnable(Context context, int step) {
        this.context = context;
        this.step = step;
    }

    @Override
    public final void run() {
        ReminderScheduler.schedule(step + 1, context);
    }
}
