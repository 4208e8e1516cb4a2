/*
 * Static helpers for posting, cancelling and checking app notifications and for opening their
 * system settings screens. Group summaries are posted under an id taken from the group name's
 * hash, and cancelGroupSummaries later cancels summaries whose group has no active children left.
 * Settings screens are launched for result, with their callbacks kept in pendingCallbacks by
 * request code; below the needed API level or when no activity handles the intent, the callback is
 * answered at once with null. Class loading installs a main-thread idle handler that periodically
 * calls scheduleIdleWork, which adds the idle notification worker only once.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.notifications.NotificationChannelManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationHelper {

    /**
     * Set by the first scheduleIdleWork call and never reset here, so the idle worker is added
     * only once.
     */
    @NonNull
    public static final AtomicBoolean idleHandlerInstalled = new AtomicBoolean();

    // while the main thread is idle, asks for the idle work again at most every ten minutes
    static {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        queue.addIdleHandler(new MessageQueue.IdleHandler() {
            // Starts at class-load time, so the first idle work request comes at least ten minutes
            // after loading.
            long lastIdleCheck;

            {
                lastIdleCheck = SystemClock.elapsedRealtime();
            }

            @Override
            public boolean queueIdle() {
                long current = SystemClock.elapsedRealtime();
                if (current - lastIdleCheck > TimeUnit.MINUTES.toMillis(10)) {
                    scheduleIdleWork(App.appContext);
                    lastIdleCheck = current;
                }
                // Returning true keeps this idle handler registered for every later idle period.
                return true;
            }
        });
    }

    /**
     * Request code to callback map; this class only adds entries, both settings openers storing a
     * callback after a successful launch.
     */
    @NonNull
    public static final SparseArray<VoidResultCallback> pendingCallbacks = new SparseArray<>();

    public static void showSummaryNotification(@NonNull Context context, @NonNull String notificationGroup,
                                               @Nullable String channelGroupTitle, @Nullable String tag, @NonNull String notificationChannelId,
                                               @Nullable String trackingId, @NonNull String pushRule, int pushOrigin, @NonNull NotificationStyle pushNotificationType) {
        // Nothing is posted below API N, for an empty group, or when the group summary config flag
        // is off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || TextUtils.isEmpty(notificationGroup)) {
            return;
        }

        if (!FeedConfig.FeedConfigFlag.ENABLE_SUMMARY_NOTIFICATION_FOR_GROUP.isEnabled(FeedConfig.PREFS)) {
            return;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                notificationChannelId);
        builder.setSmallIcon(DrawableResources.notification_small_icon);

        int summarySecondarySmallIconColor = ContextColors.getColor(context,
                ColorResources2.notification_system_style_small_icon_color);
        builder.setColor(summarySecondarySmallIconColor);

        // The empty title plus the group-summary and auto-cancel flags make this a bare summary
        // for the group rather than a content notification.
        builder.setContentTitle("");
        builder.setGroup(notificationGroup);
        builder.setGroupSummary(true);
        builder.setAutoCancel(true);

        // GROUP_ALERT_CHILDREN lets only the children alert, so posting or updating the summary
        // stays silent.
        builder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN);

        if (!TextUtils.isEmpty(channelGroupTitle)) {
            builder.setStyle(new NotificationCompat.InboxStyle().setSummaryText(channelGroupTitle));
        }

        Bundle extras = new Bundle();
        extras.putString("tracking_id", trackingId);
        extras.putString("rule_id", pushRule);
        extras.putInt("origin", SetFactory.getValue(pushOrigin));
        extras.putInt(":\u200b:extra_push_notification_type", pushNotificationType.value);
        builder.addExtras(extras);

        // The id is the group name's hashCode, so posting again for the same group and tag
        // replaces the earlier summary.
        NotificationHelper.postNotification(context, tag, notificationGroup.hashCode(), builder.build());
    }

    public static void scheduleIdleWork(@NonNull Context context) {
        // compareAndSet lets only the first caller install the worker; the application context is
        // taken so the worker does not keep the passed context alive.
        if (idleHandlerInstalled.compareAndSet(false, true)) {
            context = context.getApplicationContext();
            Looper.getMainLooper().getQueue().addIdleHandler(new NotificationIdleHandler(context));
        }
    }


    /**
     * With filterGroup set only that group is checked, otherwise every group that has an active
     * summary. A summary is cancelled when its group has no active child; cancelUnjoined is passed
     * on to SummaryCancelAction.
     */
    public static void cancelGroupSummaries(@NonNull Context context, @Nullable String filterGroup,
                                            boolean cancelUnjoined) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Any exception, including from getActiveNotifications, is swallowed below, so callers
        // never see a failure.
        try {
            StatusBarNotification[] statusBarNotifications = notificationManager.getActiveNotifications();
            if (statusBarNotifications == null || statusBarNotifications.length <= 0) {
                return;
            }
            Set<String> conversationGroupsNeedingSummaries;
            if (!TextUtils.isEmpty(filterGroup)) {
                conversationGroupsNeedingSummaries = Collections.singleton(filterGroup);
            } else {
                Collection<StatusBarNotification> notifications = Arrays.asList(statusBarNotifications);
                List<String> summaryGroups = new ArrayList<>(notifications.size());
                for (StatusBarNotification notification : notifications) {
                    String group;
                    if (NotificationCompat.isGroupSummary(notification.getNotification())) {
                        group = notification.getNotification().getGroup();
                    } else {
                        group = null;
                    }
                    if (group != null) {
                        summaryGroups.add(group);
                    }
                }
                conversationGroupsNeedingSummaries = new HashSet<>(summaryGroups);
            }

            // No summary groups means nothing to cancel.
            if (conversationGroupsNeedingSummaries.isEmpty()) {
                return;
            }
            Set<String> joinedGroups = new HashSet<>();
            Map<String, StatusBarNotification> groupsWithOnlySummary = new HashMap<>();
            for (StatusBarNotification notification : statusBarNotifications) {
                Notification notify = notification.getNotification();
                String group = notify.getGroup();
                if (!conversationGroupsNeedingSummaries.contains(group)) {
                    continue;
                }
                if (NotificationCompat.isGroupSummary(notify)) {
                    // If a group has several summaries, only the last one seen stays in the map.
                    groupsWithOnlySummary.put(group, notification);
                } else {
                    // groups that still have children keep their summary
                    joinedGroups.add(group);
                    // Once every checked group has a child no summary can be cancelled, so the
                    // scan stops; with one filtered group, its first child returns at once.
                    if (joinedGroups.size() >= conversationGroupsNeedingSummaries.size()) {
                        return;
                    }
                }
            }
            // Summaries whose group also showed a child are dropped; the rest are handed to
            // SummaryCancelAction.
            groupsWithOnlySummary.keySet().removeAll(joinedGroups);
            CollectionUtils2.forEachItem(groupsWithOnlySummary.values(),
                    new SummaryCancelAction(notificationManager, cancelUnjoined));
        } catch (Exception ex) {
            // ignored
        }
    }


    /**
     * Needs both the system-level notification state and the app's own news notification setting.
     */
    public static boolean isNewsNotificationEnabled() {
        return areNotificationsEnabled()
                && AppSettings.getInstance().isNewsNotificationsEnabled();
    }

    /**
     * @param id        id of the notification to cancel
     * @param notifyTag if not empty, the group whose summary is checked now and again shortly after
     */
    public static void cancelNotification(@NonNull Context context, @Nullable String tag,
                                          @Nullable String notifyTag, int id) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is cancelled first, so the group check below already sees it gone.
        notificationManager.cancel(tag, id);
        if (!TextUtils.isEmpty(notifyTag)) {
            cancelGroupSummaries(context, notifyTag, false);
            // check the group once more after a short delay
            ThreadUtils.postToMainThreadDelayed(() -> cancelGroupSummaries(context, notifyTag, false),
                    500L);
        }
    }

    public static boolean canShowNotification(@NonNull NotificationChannelManager.ChannelType type) {
        // Needs both the channel check and the app's own setting for this channel type.
        return isChannelNotificationEnabled(type) && AppSettings.getInstance().isNotificationEnabled(type);
    }

    public static boolean isChannelNotificationEnabled(@NonNull NotificationChannelManager.ChannelType type) {
        // On O and later the answer comes from the channel: false when notifications are off
        // app-wide, when the channel's importance is NONE, or when the channel is still missing
        // after the channels are set up again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String[] legacyIds = NotificationChannelManager.legacyChannelIds;
            NotificationManager notificationManager = (NotificationManager) App.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager.areNotificationsEnabled()) {
                NotificationChannel channel = notificationManager.getNotificationChannel(type.channelId);
                if (channel == null) {
                    // set the channels up again and retry
                    NotificationChannelManager.setUpChannels(true);
                    channel = notificationManager.getNotificationChannel(type.channelId);
                }
                if (channel != null) {
                    if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                        return false;
                    }
                    return true;
                }

                LoggedException exception = new LoggedException("Can't get channel settings for id: "
                        .concat(type.channelId));
                // A missing channel is reported only once per channel type, using the type's
                // initialized flag.
                if (!type.initialized) {
                    type.initialized = true;
                    ErrorReporter.report(exception);
                }
            }
            return false;
        } else {
            // Before O there are no channels, so only the app-wide state is checked.
            return areNotificationsEnabled();
        }
    }

    public static boolean areNotificationsEnabled() {
        // A new status object is built on each call, so the value is not cached.
        NotificationStatus compat = new NotificationStatus(App.appContext);
        return compat.isEnabled();
    }

    public static void openChannelSettings(@NonNull androidx.fragment.app.FragmentActivity fragment,
                                           @NonNull NotificationChannelManager.ChannelType channel, int requestCode,
                                           @Nullable VoidResultCallback callback) {
        // Channel settings screens exist only from O on, so the callback is answered at once with
        // null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, fragment.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.channelId);
            // The callback is stored only after the activity starts, so a failed launch leaves no
            // entry behind.
            fragment.startActivityForResult(intent, requestCode);
            if (callback != null) {
                pendingCallbacks.append(requestCode, callback);
            }
        } catch (ActivityNotFoundException ex) {
            ErrorReporter.report(ex);
            if (callback != null) {
                callback.onResult(null);
            }
        }
    }

    public static boolean openAppNotificationSettings(@NonNull Activity activity, int requestCode,
                                                      @Nullable VoidResultCallback callback) {
        final String packageName = activity.getPackageName();
        try {
            Intent intent = new Intent();
            // Both branches use the same action; below O the package name and uid travel in the
            // app_package and app_uid extras instead of EXTRA_APP_PACKAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
            } else {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", packageName);
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            }

            activity.startActivityForResult(intent, requestCode);
            if (callback != null) {
                pendingCallbacks.append(requestCode, callback);
            }
            // Returns true when the launch worked; false follows an ActivityNotFoundException,
            // which also answers the callback with null.
            return true;
        } catch (ActivityNotFoundException ex) {
            ErrorReporter.report(ex);
            if (callback != null) {
                callback.onResult(null);
            }
            return false;
        }
    }
    /**
     * Parses a flat JSON object into a Bundle of string values; when the body is not JSON it is
     * decoded with PayloadDecoder and parsed again, and a payload error report is run on the main
     * thread.
     */
    @Nullable
    public static Bundle parseJsonBundle(@NonNull String body) {
        try {
            Bundle bundle = new Bundle();
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(body);
            } catch (JSONException inner) {
                try {
                    String decrypted = PayloadDecoder.INSTANCE.decode(body);
                    jsonObject = new JSONObject(decrypted);
                    ThreadUtils.runOnMainThread(new PayloadErrorReporter(
                            PrefFile.PUSH_NOTIFICATIONS, "UNKNOWN", body));
                } catch (JSONException outer) {
                    // Rethrowing the first parse error sends control to the outer catch, which
                    // returns null.
                    throw inner;
                }
            }
            for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
                String key = it.next();
                // getString coerces non-string values such as numbers into their string form.
                String value = jsonObject.getString(key);
                bundle.putString(key, value);
            }
            return bundle;
        } catch (JSONException ex) {
            return null;
        }
    }
    public static void postNotification(@NonNull Context context, @Nullable String tag, int id,
                                        @NonNull Notification notification) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Runtime failures from notify are swallowed, so a failed post goes unnoticed by the
            // caller.
            notificationManager.notify(tag, id, notification);
        } catch (RuntimeException e) {
            // ignore
        }
    }
}
