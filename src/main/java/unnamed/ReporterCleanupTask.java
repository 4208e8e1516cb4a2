package unnamed;

import com.opera.android.App;

/**
 * Runs in the background when the usage reporter starts: deletes the stats file that older
 * versions kept ("OspStats"); the reporter's store replaced it.
 */
public final class ReporterCleanupTask implements Runnable {
    @Override
    public final void run() {
        App.appContext.deleteSharedPreferences("OspStats");
    }
}
