/*
 * When the user unlocks the device, the unlock time is stored first. If any pending notifications
 * are stored, the receiver asks PushNotificationManager to show them. Otherwise it finds the
 * newest active notification and, if that one is tagged news and alerts only once, re-posts it
 * stamped with the current time. Any other action is ignored.
 */
package com.opera.android.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import com.opera.android.App;

import unnamed.ErrorReport;
import unnamed.ErrorReporter;
import unnamed.NotificationStore;
import unnamed.PendingNotificationQuery;
import unnamed.PushNotificationManager;

/**
 * This receives the intents broadcasted by system. Only
 * android.intent.action.USER_PRESENT is handled here.
 */
public class PushNotificationSystemReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        App.initialize(context);
        String action = intent.getAction();
        if (action != null) {
            if (action.equals("android.intent.action.USER_PRESENT")) {
                // The time is saved before either branch below, so it is recorded even when
                // nothing is shown.
                PushNotificationManager.prefs.get().edit().putLong("NOTIFICATION_PUSH_USER_PRESENT_TIME", System.currentTimeMillis()).apply();
                // Stored pending notifications take priority; when any exist, the
                // active-notification pass is skipped entirely.
                if (!new PendingNotificationQuery(context, new NotificationStore(context)).load().isEmpty()) {
                    PushNotificationManager.sendOnMainThread(context, PushNotificationManager.buildIntent(context, "com.opera.android.gcm.SHOW_PENDING_NOTIFICATIONS", null, null));
                    return;
                }
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                StatusBarNotification[] activeNotifications = null;
                // A failure to read active notifications is swallowed and handled the same as
                // having none.
                try {
                    activeNotifications = manager.getActiveNotifications();
                } catch (Exception e) {
                }
                if (activeNotifications != null && activeNotifications.length > 0) {
                    // Because the search starts at -1 and uses a strict comparison, ties keep the
                    // earliest entry in array order; for when values 5, 9, 9 the second entry is
                    // chosen.
                    long max = -1;
                    StatusBarNotification newest = null;
                    for (StatusBarNotification n : activeNotifications) {
                        final long when = n.getNotification().when;
                        if (max < when) {
                            max = when;
                            newest = n;
                        }
                    }
                    if (newest != null) {
                        final Notification notification = newest.getNotification();
                        final String tag = newest.getTag();
                        // With FLAG_ONLY_ALERT_ONCE set, re-posting updates the notification
                        // without sounding or vibrating again.
                        if ("news".equals(tag) && (notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0) {
                            notification.when = System.currentTimeMillis();
                            try {
                                // Re-posting with the same tag and id replaces the existing
                                // notification, and a runtime failure is reported under NEWS_WAKE
                                // instead of escaping the receiver.
                                manager.notify(tag, newest.getId(), notification);
                            } catch (RuntimeException e) {
                                ErrorReporter.report(new ErrorReport("NEWS_WAKE", e, null), 100);
                            }
                        }
                    }
                }
            }
        }
    }
}
