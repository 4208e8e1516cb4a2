/*
 * Runnable whose run only reads the static int field a of the data transport library's alarm
 * broadcast receiver.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class AlarmCheckRunnable implements Runnable {
    @Override
    public void run() {
        int i = AlarmManagerSchedulerBroadcastReceiver.a;
    }
}
