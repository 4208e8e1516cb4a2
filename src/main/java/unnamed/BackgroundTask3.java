/*
 * Runnable whose taskType chooses one of three background jobs. Type 0 schedules again the
 * periodic news-notification job, and only when the push settings changed or no job exists. Type 1
 * resolves the user agent again if it has never been resolved or is at least a day old. Every
 * other value asks for app settings once for each distinct application id in the queued app
 * events.
 */
package unnamed;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;

import com.opera.android.news.newsfeed.FeedConfig;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class BackgroundTask3 implements Runnable
{
  public final int taskType;
  
  public BackgroundTask3(int taskType)
  {
    this.taskType = taskType;
  }
  
  @Override
  public final void run()
  {
    switch(taskType)
    {
      case 0:
      {
        List<String> pushIds = NewsFeedStore.defaultAuthorizedDomains;
        FeedConfig.FeedConfigFlag flag = FeedConfig.FeedConfigFlag.ENABLE_NATIVE_PUSH;
        SharedPreferences preferences = FeedConfig.PREFS;
        boolean nativePushEnabled = flag.isEnabled(preferences);
        boolean pushEnabled = NewsFeedStore.isLocalPushEnabled();
        // Keep an already scheduled job unless the push settings changed
        if (!com.evernote.android.job.JobManager.instance().getAllJobRequestsForTag("newsfeed_notifications_request_periodic").isEmpty()) {
          // The static fields in NewsNotificationScheduler hold the settings from the last pass,
          // so an existing job with matching settings is left running.
          if (nativePushEnabled == NewsNotificationScheduler.nativePushEnabled && pushEnabled == NewsNotificationScheduler.pushEnabled) {
            return;
          }
          com.evernote.android.job.JobManager.instance().cancelAllForTag("newsfeed_notifications_request_periodic");
        }
        // The current values are stored before any early return, so the next run compares against
        // them even if no job ends up scheduled.
        NewsNotificationScheduler.nativePushEnabled = nativePushEnabled;
        NewsNotificationScheduler.pushEnabled = pushEnabled;
        if (NotificationHelper.isNewsNotificationEnabled()) {
          if ((flag.isEnabled(preferences) || NewsFeedStore.isLocalPushEnabled()) && ModeController.getMode() == FeedMode.NewsFeed) {
            long intervalMs;
            // Native push wins when both are enabled, so its interval is used.
            if (nativePushEnabled) {
              intervalMs = NewsNotificationScheduler.nativePushIntervalMs;
            } else {
              if (!pushEnabled) {
                return;
              }
              intervalMs = NewsNotificationScheduler.pushIntervalMs;
            }
            try {
              com.evernote.android.job.JobRequest.Builder builder = new com.evernote.android.job.JobRequest.Builder("newsfeed_notifications_request_periodic");
              builder.setRequiresCharging(true);
              builder.setRequiredNetworkType(com.evernote.android.job.JobRequest.NetworkType.CONNECTED);
              builder.setRequirementsEnforced(true);
              long flexMs = NewsNotificationScheduler.flexMs;
              // The interval must be at least JobRequest.MIN_INTERVAL. The flex must lie between
              // JobRequest.MIN_FLEX and the interval; setPeriodic checks both.
              builder.setPeriodic(intervalMs, flexMs);
              builder.build().schedule();
            } catch (SQLiteException e) {
              ErrorReporter.report(new ReportedException("Failed to schedule notification job"));
            }
          }
        }
        return;
      }
      case 1:
        long now = SystemClock.uptimeMillis();
        long nextRefreshAt = UserAgentHelper.lastUpdate;
        // lastUpdate 0 means never resolved; otherwise it resolves once the elapsed uptime reaches
        // oneDayMillis, e.g. lastUpdate 5000 resolves at now 5000 + oneDayMillis or later.
        if (nextRefreshAt == 0L || now - nextRefreshAt >= UserAgentHelper.oneDayMillis) {
          UserAgentHelper.resolveUserAgent();
        }
        return;
      default:
        // The set removes duplicates, so pairs that share an application id lead to a single
        // query.
        HashSet<String> applicationIds = new HashSet<>();
        boolean crashing = CrashGuard.isCrashing(com.facebook.appevents.AppEventQueue.class);
        Set<com.facebook.appevents.AccessTokenAppIdPair> keys = new HashSet<>();
        // While CrashGuard marks the queue class as crashing, or when getKeySet throws, keys stays
        // empty and nothing is queried.
        if (!crashing) {
          try
          {
            keys = com.facebook.appevents.AppEventQueue.getKeySet();
          }
          catch (Throwable throwable)
          {
            CrashGuard.handleThrowable(com.facebook.appevents.AppEventQueue.class, throwable);
          }
        }
        for (com.facebook.appevents.AccessTokenAppIdPair pair : keys) {
          applicationIds.add(pair.getApplicationId());
        }
        for (String applicationId : applicationIds) {
          com.facebook.internal.FetchedAppSettingsManager.queryAppSettings(applicationId, true);
        }
        return;
    }
  }
}
