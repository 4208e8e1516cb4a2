/*
 * Starts a fresh install referrer lookup on the app context and arms a timeout for it. Any earlier
 * client is disconnected and replaced in ReferrerState. If connecting throws, the timeout is
 * disarmed and the handler receives its fallback result instead.
 */
package unnamed;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.opera.android.App;
import com.opera.android.InstallReferrerHandler;
import com.opera.android.ReferrerState;

public final class InstallReferrerFetcher implements Runnable {
    @Override
    public final void run() {
        Context context = App.appContext;
        InstallReferrerClient previousClient = ReferrerState.referrerClient;
        if (previousClient != null) {
            previousClient.endConnection();
        }
        InstallReferrerClient installReferrerClient = ReferrerState.referrerClient = InstallReferrerClient.newBuilder(context).build();
        try {
            installReferrerClient.startConnection(new ReferrerConnectionListener());
            // A timeout that is already pending is kept, so repeated runs neither post a second
            // one nor restart the delay.
            if (ReferrerState.referrerListener == null) {
                ReferrerTimeoutTask timeoutTask = new ReferrerTimeoutTask(0);
                ReferrerState.referrerListener = timeoutTask;
                ThreadUtils.postToMainThreadDelayed(timeoutTask, ReferrerState.REFERRER_TIMEOUT_MS);
            }
        } catch (RuntimeException e) {
            // Any pending timeout, even one posted by an earlier run, is cancelled and cleared
            // before the fallback result is reported.
            ReferrerTimeoutTask timeoutTask = ReferrerState.referrerListener;
            if (timeoutTask != null) {
                ThreadUtils.cancelOnMainThread(timeoutTask);
                ReferrerState.referrerListener = null;
            }
            InstallReferrerHandler.onResult(InstallReferrerHandler.fallbackResult);
        }
    }
}
