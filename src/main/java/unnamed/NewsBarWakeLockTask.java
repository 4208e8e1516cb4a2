/*
 * Runnable that handles a news-bar push intent while a partial wake lock keeps the CPU awake. It
 * returns early when notifications are enabled and the running NewsBarService is paused or its bar
 * is not shown. Otherwise it passes the intent to a new PushNotificationManager. The lock is taken
 * only if the wake-lock permission is granted, and it is released afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.opera.android.news.push.NewsBarService;

import java.util.concurrent.TimeUnit;

public final class NewsBarWakeLockTask implements Runnable {

    public final boolean notificationsEnabled;
    public final Context appContext;
    public final Intent intent;

    public NewsBarWakeLockTask(Context context, Intent intent, boolean enableNotifications) {
        this.notificationsEnabled = enableNotifications;
        this.appContext = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        if (notificationsEnabled) {
            if (NewsBarService.running && (NewsBarService.paused || !NewsBarService.newsBarShown))
                return;
        } else {
            int startCount = NewsBarService.seqCounter;
        }

        PowerManager.WakeLock wakeLock = null;
        // Without the permission, or without a PowerManager, the intent is still handled, just
        // without a lock.
        if (PermissionManager.isGranted("android.permission.WAKE_LOCK")) {
            PowerManager pm = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "NewsBarService" + Thread.currentThread().getId());
                // The lock is not reference-counted, so one release frees it no matter how often
                // it was acquired.
                wakeLock.setReferenceCounted(false);
                // The two-minute timeout lets the lock lapse on its own if handling takes longer.
                wakeLock.acquire(TimeUnit.MINUTES.toMillis(2L));
            }
        }
        try {
            new PushNotificationManager(appContext).handleAction(intent);
        } finally {
            // The lock may already have expired through its timeout. That is why release is called
            // only while the lock is still held. The finally block makes this happen even when
            // handleAction throws.
            if (wakeLock != null && wakeLock.isHeld())
                wakeLock.release();
        }
    }

}
