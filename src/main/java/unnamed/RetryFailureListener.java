/*
 * Handles the failure of a split install request. It acts only when the failed request is the
 * current FeatureInstaller session, and it clears that session. If retryCount is below 1, the
 * stored count allows it and the error code qualifies, it schedules a ReminderRunnable one second
 * later. Otherwise it marks the installer failed, posts InstallFailedEvent and signals the
 * install-state status.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.opera.android.EventDispatcher2;
import com.opera.android.StatusRegistry;

public final class RetryFailureListener implements OnFailureListener {
   public final SplitInstallRequest owner;
   public final int retryCount;
   public final String key;
   public final Context context;

   public RetryFailureListener(SplitInstallRequest owner, int retryCount, String key, Context context) {
      this.owner = owner;
      this.retryCount = retryCount;
      this.key = key;
      this.context = context;
   }

   @Override
   public final void onFailure(Exception e) {
      FeatureInstaller.Session session = FeatureInstaller.currentSession;
      // A failure for a request that is no longer the current session is ignored.
      if (session != null && session.request == this.owner) {
         FeatureInstaller.clearSession();
         if (this.retryCount < 1) {
            Integer attempts = (Integer)FeatureInstaller.retryCounts.get(this.key);
            int count = 0;
            if (attempts != null) {
               count = attempts.intValue();
            }

            // A retry needs the stored count for key to be below 2, with a missing count taken as
            // 0. It also needs an InstallErrorException whose code is -9, -6 or -1.
            if (count - 1 < 1 && e instanceof InstallErrorException) {
               int errorCode = ((InstallErrorException)e).getErrorCode();
               if (errorCode == -9 || errorCode == -6 || errorCode == -1) {
                  // Returning here skips the failure event, so a scheduled retry is not also
                  // reported as a failure.
                  ThreadUtils.postToMainThreadDelayed(new ReminderRunnable(this.context, this.retryCount), 1000L);
                  return;
               }
            }
         }

         FeatureInstaller.failed = true;
         EventDispatcher2.post(new FeatureInstaller.InstallFailedEvent());
         StatusRegistry.signal(StatusRegistry.INSTALL_STATE);
      }
   }
}
