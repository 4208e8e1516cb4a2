/*
 * Handles internal broadcasts about push notifications. A close request for notification id 1337
 * posts a BackgroundTask2 with the article and request ids. If the ExecutorHolder singleton has a
 * pending close, it also clears that flag, re-enables the waiting SwitchButton, and records the
 * close time and a click count in the NEWSFEED preferences. It then either re-posts the bar
 * notification or refreshes the holder. Refresh and remove actions go unchanged to
 * PushNotificationManager on the main thread, and any other or empty action is ignored.
 */
package com.opera.android.gcm;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.push.NewsBarService;
import com.opera.android.settings.SwitchButton;

import unnamed.BackgroundTask2;
import unnamed.ExceptionReport;
import unnamed.ExecutorHolder;
import unnamed.NewsCacheCleaner;
import unnamed.NewsBarVisibility;
import unnamed.NewsFeedCallbacks2;
import unnamed.PrefFile;
import unnamed.PushNotificationManager;
import unnamed.StartupTask2;
import unnamed.ThreadUtils;

public class PushNotificationInternalReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Initialization comes before anything below reads App state, such as App.cookieManager or
        // App.backgroundExecutor.
        App.initialize(context);
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case "com.opera.android.gcm.CLOSE_PUSH_NOTIFICATION":
                    new PushNotificationManager(context);
                    BaseBundle bundleExtra = intent.getExtras();
                    // 1337 is the id of the news bar notification
                    if (bundleExtra != null && bundleExtra.containsKey("id") && bundleExtra.getInt("id") == 1337) {
                        String articleId = bundleExtra.getString("news_article_id");
                        String requestId = bundleExtra.getString("news_request_id");
                        // Either id may be null, because getString returns null when the extras
                        // lack that key.
                        ThreadUtils.postToMainThread(new BackgroundTask2(4, articleId, requestId));
                        ExecutorHolder h = ExecutorHolder.getInstance();
                        // Clearing the flag before the bookkeeping means a second close broadcast
                        // finds it false and does not count again.
                        if (h.pendingClose) {
                            h.pendingClose = false;
                            h.applyState(context);
                            NewsFeedCallbacks2 callbacks = h.switchListener;
                            // When a listener is attached, its switchListener reference on the
                            // object in pageRef is cleared and its SwitchButton is re-enabled.
                            if (callbacks != null) {
                                ((ExecutorHolder) callbacks.pageRef).switchListener = null;
                                ((SwitchButton) callbacks.item).setEnabled(true);
                            }
                            PrefFile prefKeys = PrefFile.NEWSFEED;
                            PrefFile.MmkvPreferences prefs = App.cookieManager(prefKeys);
                            PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
                            // The temporary close time is stored in milliseconds since the epoch.
                            editor.putLong("news_bar_temporarily_close_time", System.currentTimeMillis());
                            editor.apply();
                            PrefFile.MmkvPreferences clickPrefs = App.cookieManager(prefKeys);
                            PrefFile.MmkvPreferences.MmkvEditor clickEditor = clickPrefs.new MmkvEditor();
                            // Negative stored counts are clamped to 0 before adding one, so a
                            // stored -3 becomes 1 and a missing key, read as 0, also becomes 1.
                            clickEditor.putInt("news_bar_close_button_clicks", Math.max(0, App.cookieManager(prefKeys).getInt("news_bar_close_button_clicks", 0)) + 1);
                            clickEditor.commitChanges(true);
                            // If the bar is still shown, its notification is rebuilt and handed to
                            // an ExceptionReport task on the main thread; otherwise the holder
                            // refreshes with this context.
                            if (NewsBarVisibility.isNotificationBarShown()) {
                                Notification notification = ExecutorHolder.buildNotification();
                                // Reading the field makes sure NewsBarService is initialized
                                int notificationId = NewsBarService.NOTIFICATION_ID;
                                ThreadUtils.runOnMainThread(new ExceptionReport(notification, 6));
                            } else {
                                h.refresh(context);
                            }
                        }
                        // This cache clear runs for every news bar close, pending or not, but only
                        // when the feed config flag is enabled.
                        if (FeedConfig.FeedConfigFlag.ENABLE_CLEAR_CACHE_ON_CLOSE_NEWS_BAR.isEnabled(FeedConfig.PREFS)) {
                            NewsCacheCleaner.clear();
                        }
                        ExecutorHolder.getInstance();
                        // StartupTask2 is queued on the background executor for every news bar
                        // close.
                        App.backgroundExecutor.execute(new StartupTask2(0));
                        return;
                    }
                    // A close request without extras, or for any id other than 1337, does nothing.
                    return;
                case "com.opera.android.gcm.REFRESH_PUSH_NOTIFICATION":
                case "com.opera.android.gcm.REMOVE_NOTIFICATION":
                    // Both actions pass along the original intent, so its action still tells the
                    // manager whether to refresh or remove.
                    PushNotificationManager.sendOnMainThread(context, intent);
                    return;
            }
        }
    }
}
