/*
 * Takes push intents, decides whether each push is shown now or held in a persisted pending queue,
 * and posts stats events along the way. handleAction dispatches on the intent action: a new push
 * is parsed by payloadParser and passed to processPush, which records the receive time, drops
 * copies already in flight and calls showOrQueue. showOrQueue asks canShowNow and either calls
 * showNotification or appends the push to pendingQueue under pendingLock; the SHOW_PENDING action
 * later reloads that queue and retries it. A shown push may carry a delete intent whose
 * REMOVE_NOTIFICATION action returns here.
 */
package unnamed;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.opera.android.App;
import com.opera.android.AppGlobals;
import com.opera.android.EventDispatcher2;
import com.opera.android.Lazy;
import com.opera.android.gcm.PushNotificationInternalReceiver;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.push.NewsBarService;
import com.opera.android.settings.SettingsManager;
import com.opera.android.settings.SwitchButton;
import com.opera.android.utilities.StringUtils;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PushNotificationManager {

    public static boolean enabled;

    // Minimum time since the last activity start before a notification with show state 2 is shown.
    public static final int activityGraceMillis = (int) TimeUnit.SECONDS.toMillis(10L);

    /** Set after the first failure to enqueue a push job is reported; later failures are not. */
    public static volatile boolean suppressed;

    /**
     * Backing store for the receive time, the last activity start time and the last pending-queue
     * run; it is created on the first get().
     */
    @NonNull
    public final static Lazy<SharedPreferences> prefs =
            Lazy.create(new PushNotificationSettingSupplier());

    // Notifications that are currently being processed; a second copy of one of them is dropped.
    @NonNull
    public final static Set<PushNotification> inFlight =
            DesugarCollections.synchronizedSet(new HashSet<PushNotification>());

    /**
     * Static, so the load-modify-save of the pending queue is serialized across every instance of
     * this class, both in showOrQueue and in the SHOW_PENDING branch.
     */
    @NonNull
    public static final Object pendingLock = new Object();

    @NonNull
    public final Context appContext;
    @NonNull
    public final NotificationStore payloadParser;
    @NonNull
    public final PendingNotificationQuery pendingQueue;

    public PushNotificationManager(
            @NonNull Context context) {

        super();

        // The application context is kept rather than the caller's, so the manager does not pin an
        // activity; payloadParser is built first because pendingQueue takes it.
        this.appContext = context.getApplicationContext();
        this.payloadParser = new NotificationStore(appContext);
        this.pendingQueue = new PendingNotificationQuery(appContext, payloadParser);
    }

    @NonNull
    public static Intent buildIntent(
            @NonNull Context context,
            @NonNull String action,
            @Nullable Class<?> cls,
            @Nullable Bundle bundle) {

        // The class is set only when given, and extras only for a non-empty bundle; with a null
        // class the intent stays implicit, naming only the action.
        Intent intent = new Intent(action);
        if (cls != null) {
            intent.setClass(context, cls);
        }
        if (bundle != null && !bundle.isEmpty()) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * Returns the time the last push notification was received. Without a stored time the
     * last mini upgrade time is stored and used, or the current time if there is none.
     * A stored time in the future is reset to the current time.
     */
    public static long getLastReceivedTime() {
        SharedPreferences storedPrefs = prefs.get();
        long stored = storedPrefs.getLong("NOTIFICATION_PUSH_RECEIVED_TIME",
                -1L);
        long result = stored;
        // A negative value is the -1 default, meaning no time has been stored yet.
        if (stored < 0L) {
            result = AppSettings.getSettings().getLong("last_mini_upgrade_time");
            // An upgrade time below 1 means none is known; the current time is returned but not
            // stored, so the next call falls back again.
            if (result < 1L) {
                result = System.currentTimeMillis();
            } else {
                SharedPreferences prefs_2 = prefs.get();
                SharedPreferences.Editor editor = prefs_2.edit();
                editor.putLong("NOTIFICATION_PUSH_RECEIVED_TIME",
                        result).apply();
            }
        } else {
            long now = System.currentTimeMillis();
            // Guards against the clock moving back: a stored 5000 with now at 3000 rewrites the
            // stored value and returns 3000.
            if (result > now) {
                SharedPreferences sharedPrefs = prefs.get();
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putLong("NOTIFICATION_PUSH_RECEIVED_TIME",
                        now).apply();
                result = now;
            }
        }

        return result;
    }

    public static void sendOnMainThread(
            @NonNull Context context,
            @NonNull Intent intent) {

        // runOnMainThread runs the task at once when already on the main thread and posts it
        // otherwise.
        ThreadUtils.runOnMainThread(new DispatchRunnable7(3, context, intent));
    }

    /**
     * @param intervalMillis Maximum age in milliseconds.
     * @return Whether the last push was received within {@code intervalMillis}
     * of the current time.
     */
    public static boolean wasReceivedWithin(long intervalMillis) {
        // The bound is inclusive: last receipt at 1000, now 1500 and an interval of 500 give 500
        // <= 500, so true. With nothing stored, getLastReceivedTime may return the current time,
        // which makes any non-negative interval pass.
        return System.currentTimeMillis()
                - getLastReceivedTime()
                <= intervalMillis;
    }

    public static boolean canShowNow(
            @NonNull Context context,
            @NonNull PushNotification notification) {
        boolean result = false;
        // Only pushes with show state 2 face the lock and recent-activity checks; every push goes
        // through the version check below.
        if (notification.showState == 2) {
            // Held back while the device is locked or an activity started recently
            Object service = context.getSystemService(Context.KEYGUARD_SERVICE);
            KeyguardManager keyguardManager = (KeyguardManager) service;

            boolean isLocked;
            // From Android P onward isKeyguardLocked is used; older versions use
            // inKeyguardRestrictedInputMode.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                isLocked = keyguardManager.inKeyguardRestrictedInputMode();
            } else {
                isLocked = keyguardManager.isKeyguardLocked();
            }

            if (isLocked) {
                return result;
            }

            long now = System.currentTimeMillis();
            long lastActivityStartTime =
                    prefs.get().getLong("last_activity_start_time", 0);
            long windowMillis = now
                    - lastActivityStartTime;

            // For example, an activity start at 4000 and now at 9000 give 5000 ms, under the 10000
            // ms grace, so the push is held. With no stored start the default 0 makes the window
            // large and the check passes.
            if (windowMillis < activityGraceMillis) {
                return result;
            }
        }

        AtomicBoolean idleHandlerInstalled = NotificationHelper.idleHandlerInstalled;
        SettingsManager settings = AppSettings.getSettings();
        boolean initialized = settings.contains("version_code");
        // Before a version code is stored the version check is skipped and showing is allowed.
        if (!initialized) {
            return true;
        } else {
            int storedVersionCode = settings.getInt("version_code");
            int currentVersionCode = DeviceInfo.getVersionCode();
            // Any difference between the stored and running version codes, say 100 against 101,
            // returns false, so showOrQueue holds back every push until they match.
            return storedVersionCode == currentVersionCode;
        }
    }

    public static boolean showNotification(
            @NonNull Context context,
            @NonNull PushNotification notification,
            boolean isRefresh) {

        boolean result = false;

        // onBeforeShow returning false rejects the push: a discard event with DATA_INVALID is
        // posted when stats are on, and the method returns false without posting anything to the
        // shade.
        if (!notification.onBeforeShow()) {
            if (notification.reportStats) {
                NotificationEvent.NotificationEventBuilder notificationEventBuilder =
                        new NotificationEvent.NotificationEventBuilder(PushChannels.DISCARDED, notification);

                ValueKind reason = ValueKind.DATA_INVALID;
                notificationEventBuilder.event.reason = reason;

                // canShow only records in the event whether the push would have been showable; it
                // does not change the outcome.
                boolean canShow = canShowNow(context, notification);

                NotificationEvent notificationEvent = notificationEventBuilder.event;
                notificationEvent.canShow = canShow;

                EventDispatcher2.post(notificationEvent);

            }
            return result;
        }

        // Moves shown notifications into groups once there are too many of them
        do {
            // Grouping runs only on Android N and later and never for the news bar push; if
            // reading the active notifications throws, the break leaves the do-while(false),
            // grouping is skipped and showing goes on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                    !(notification instanceof NewsBarNotification)) {

                Object service = context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationManager manager = (NotificationManager) service;

                ArrayList<StatusBarNotification> list;

                try {
                    List<StatusBarNotification> temp = Arrays.asList(manager.getActiveNotifications());
                    list = new ArrayList<>(temp);
                } catch (Exception e) {
                    break;
                }

                Iterator<StatusBarNotification> iterator_send = list.iterator();

                while (iterator_send.hasNext()) {
                    StatusBarNotification active = iterator_send.next();
                    Notification notification_send;
                    notification_send = active.getNotification();

                    // Entries with id 1337 or 1339 and every group summary are removed from the
                    // snapshot, so only ordinary pushes count toward the threshold.
                    boolean cond = active.getId() == 1337 ||
                            active.getId() == 1339 ||
                            NotificationCompat.isGroupSummary(notification_send);

                    if (cond) {
                        iterator_send.remove();
                    }
                }

                FeedConfig.IntOption flagGroupThreshold = FeedConfig.IntOption.GROUP_PUSH_NOTIFICATIONS_THRESHOLD;
                int intValue = flagGroupThreshold.getInt(FeedConfig.PREFS);

                // The +1 counts the incoming push. With a threshold of 4 and 2 counted entries, 3
                // < 4: this push's group is moved to the pending fields and cleared, so it posts
                // ungrouped. With 3 entries, 4 is not below 4, and existing entries that carry
                // pending group data are regrouped instead.
                if (list.size() + 1 < intValue) {
                    // A push without a group id keeps its empty fields and is left as it is.
                    if (!TextUtils.isEmpty(notification.groupId)) {
                        notification.pendingGroupId = notification.groupId;
                        notification.pendingGroupName = notification.groupName;
                        notification.groupId = "";
                        notification.groupName = "";
                    }
                } else {
                    iterator_send = list.iterator();
                    while (iterator_send.hasNext()) {
                        StatusBarNotification entry;
                        Notification info;
                        Bundle entryExtras;
                        String pendingGroupId;
                        String pendingGroupChannelId;
                        String groupDisplayName;

                        entry = iterator_send.next();
                        info = entry.getNotification();
                        entryExtras = info.extras;
                        pendingGroupId = entryExtras.getString("news:pending_group_id");
                        pendingGroupChannelId = entryExtras.getString("news:pending_channel_id");

                        // Entries missing either the pending group id or its channel id are
                        // skipped and keep their extras.
                        if (TextUtils.isEmpty(pendingGroupId) ||
                                TextUtils.isEmpty(pendingGroupChannelId)) {
                            continue;
                        }

                        groupDisplayName = entryExtras.getString("news:pending_group_name");
                        // The pending keys are dropped from the entry's extras before the builder
                        // below is recovered from the same notification, whether or not the flag
                        // check then lets the entry be regrouped.
                        entryExtras.remove("news:pending_group_id");
                        entryExtras.remove("news:pending_channel_id");
                        entryExtras.remove("news:pending_group_name");

                        int flags = info.flags;
                        // Only entries with that flag are
                        // regrouped.
                        if ((flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0) {
                            String origPushNotificationTrackingId = notification.trackingId;
                            NotificationStyle pushNotificationStyle = notification.getStyle();
                            AtomicBoolean idleHandlerInstalled = NotificationHelper.idleHandlerInstalled;

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                continue;
                            }
                            // A summary for the pending group is posted first, carrying this
                            // incoming push's tracking id, rule id, origin and style; the entry is
                            // then rebuilt into that group and reposted with its own tag and id,
                            // which replaces it in place.
                            NotificationHelper.showSummaryNotification(
                                    context,
                                    pendingGroupId,
                                    groupDisplayName,
                                    entry.getTag(),
                                    pendingGroupChannelId,
                                    origPushNotificationTrackingId,
                                    notification.ruleId,
                                    notification.origin,
                                    pushNotificationStyle);

                            android.app.Notification.Builder builder =
                                    Notification.Builder.recoverBuilder(context,
                                            entry.getNotification());

                            android.app.Notification recoverBuildNotification =
                                    builder.setGroup(pendingGroupId).build();

                            NotificationHelper.postNotification(context,
                                    entry.getTag(),
                                    entry.getId(),
                                    recoverBuildNotification);
                        }
                    }
                }
            }
        } while (false);


        // The delete intent is attached only to pushes with a timeout or group, and its extras are
        // what the REMOVE_NOTIFICATION branch of handleAction receives.
        if (notification.hasTimeoutOrGroup()) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", notification.id);
            if (!TextUtils.isEmpty(notification.groupId)) {
                bundle.putString("group_id", notification.groupId);
            }
            if (notification.hasTimeoutOrGroup()) {
                bundle.putString("delete_report_extra", notification.getDeleteReport());
                if (notification instanceof NewsPushNotification) {
                    bundle.putString("news_request_id",
                            ((NewsPushNotification) notification).requestId);
                }
            }

            Intent intent = buildIntent(context,
                    "com.opera.android.gcm.REMOVE_NOTIFICATION",
                    PushNotificationInternalReceiver.class,
                    bundle);

            // A random request code keeps each PendingIntent distinct; with a fixed code, intents
            // differing only in extras would share one PendingIntent and one push's extras would
            // stand for another's.
            notification.deleteIntent = PendingIntent
                    .getBroadcast(context,
                            AppGlobals.random.nextInt(),
                            intent,
                            PendingIntent.FLAG_IMMUTABLE);
        }

        // A refresh posts no SHOW events, so a reloaded push is not counted as a new show; the
        // REFRESH branch of handleAction posts RELOAD events instead. Show state 1 counts as an
        // immediate show.
        if (!isRefresh) {
            if (notification.reportStats) {
                boolean immediate = notification.showState
                        == 1;
                EventDispatcher2.post(new PushStatsEvent(PushStatsEvent.Action.SHOW,
                        notification.getPriority(),
                        immediate));
                NotificationEvent.NotificationEventBuilder builder = new NotificationEvent.NotificationEventBuilder(PushChannels.SHOWN,
                        notification);
                builder.event.canShow = immediate;
                EventDispatcher2.post(builder.event);
            }
        }

        notification.show(context, true);
        // A news push flagged as a pop-up (flag 64) also opens its pop-up page over what is on screen.
        if (notification.popup && notification instanceof NewsPushNotification && notification.bundleSource != null) {
            showPopup(context, (NewsPushNotification) notification);
        }

        return true;
    }

    /** Starts PushPopupActivity on the push's article action, with the fields the pop-up reads. */
    private static void showPopup(@NonNull Context context, @NonNull NewsPushNotification push) {
        // The click intent is built only to copy its action and extras into the pop-up activity's
        // intent; a null iconUri yields a null image URL extra.
        Intent click = push.bundleSource.createIntent(context);
        context.startActivity(new Intent(context, com.opera.android.gcm.PushPopupActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("popup_action", click.getAction())
                .putExtra("popup_action_bundle", click.getExtras())
                .putExtra("popup_news_image_url", push.iconUri == null ? null : push.iconUri.toString())
                .putExtra("popup_news_title", push.title)
                .putExtra("popup_push_title", push.headerTitle)
                .putExtra("popup_position", TaskJsonCodec.toOrdinal(push.popupPosition))
                .putExtra("close_on_touch_outside", push.popupCloseOnTouchOutside)
                .putExtra("refreshable", push.refreshable)
                .putExtra("expandable", push.expandable)
                .putExtra("origin", SetFactory.toInt(push.origin))
                .putExtra("popup_push_notification_type", TaskJsonCodec.toOrdinal(push.getType()))
                .putExtra("popup_notification_id", push.id)
                .putExtra("popup_notification_group_id", push.groupId)
                .putExtra("popup_push_rule_id", push.ruleId));
    }

    public final boolean processPush(
            @NonNull Context context,
            @NonNull PushNotification pushNotification) {
        boolean result = false;
        Handler mainHandler = ThreadUtils.mainHandler;
        // canShowNow is evaluated here only for the RECEIVE and RECEIVED events; the decision to
        // show is made again inside showOrQueue.
        if (pushNotification.reportStats) {

            PushStatsEvent.Action receive = PushStatsEvent.Action.RECEIVE;
            PushStatsEvent statsEvent = new PushStatsEvent(receive, pushNotification.getPriority(),
                    canShowNow(context, pushNotification));
            EventDispatcher2.post(statsEvent);

            NotificationEvent.NotificationEventBuilder builder = new NotificationEvent.NotificationEventBuilder(PushChannels.RECEIVED, pushNotification);
            boolean canShow = canShowNow(context, pushNotification);
            builder.event.canShow = canShow;
            NotificationEvent receivedEvent = builder.event;
            EventDispatcher2.post(receivedEvent);
        }

        // News bar pushes do not update the receive time, so getLastReceivedTime and
        // wasReceivedWithin reflect ordinary pushes only.
        if (!(pushNotification instanceof NewsBarNotification)) {
            long time = System.currentTimeMillis();
            SharedPreferences pref = prefs.get();
            SharedPreferences.Editor editor = pref.edit();
            String key = "NOTIFICATION_PUSH_RECEIVED_TIME";
            editor.putLong(key, time).apply();
        }
        Set<PushNotification> inf = inFlight;
        // add returns false when an equal push is already being processed; the copy is then
        // discarded with EXIST_IN_CACHE, an event posted even when reportStats is off, and false
        // is returned.
        if (!inf.add(pushNotification)) {
            NotificationEvent.NotificationEventBuilder duplicateBuilder = new NotificationEvent.NotificationEventBuilder(PushChannels.DISCARDED, pushNotification);
            ValueKind reason = ValueKind.EXIST_IN_CACHE;
            duplicateBuilder.event.reason = reason;
            duplicateBuilder.event.canShow = false;
            NotificationEvent duplicateEvent = duplicateBuilder.event;
            EventDispatcher2.post(duplicateEvent);
            return result;
        }

        // A push that cancels itself is neither shown nor queued and the result stays false;
        // otherwise the result is whether it was shown at once rather than queued.
        if (!pushNotification.onAutoCancel(false)) {
            result = showOrQueue(context, pushNotification, false);
        }
        // Removing the entry after handling lets the same push be processed again by a later
        // delivery.
        inf.remove(pushNotification);
        return result;
    }

    public final void handleAction(
            @NonNull Intent intent) {

        Handler mainHandler = ThreadUtils.mainHandler;

        String action = null;
        Lazy<String> uniqueId = AppGlobals.uniqueId;
        if (intent != null) {
            action = intent.getAction();
        }

        // With no action nothing can be dispatched; the report carries the intent in URI form, or
        // an empty string when there is no intent.
        if (action == null) {
            String errStr = "";

            if (intent != null) {
                errStr = intent.toUri(1);
            }

            PushDataReport.report("push abort. " +
                    "#3 : ", errStr);
            return;
        }

        Bundle extras = intent.getExtras();

        switch (action) {
            case "com.opera.android.gcm.REMOVE_NOTIFICATION": {

                if (extras == null) {
                    return;
                }
                int notificationId = extras.getInt("id");

                // 1337 is the id of the news bar notification
                boolean isNewsNotificationRemoved = notificationId == 1337;
                if (extras.containsKey("delete_report_extra")) {
                    // The delete report is handed to DeferredTask2 on the main thread, together
                    // with whether the news bar was the notification removed.
                    ThreadUtils.postToMainThread(new DeferredTask2(
                            isNewsNotificationRemoved,
                            extras));
                }
                Context context = appContext;
                // Removing the news bar turns the feed off, re-enables any waiting settings
                // switch, marks the bar hidden and stores the time it was cleared. If the bar
                // should still be visible it is rebuilt at once; otherwise the feed is scheduled
                // unless it already is.
                if (isNewsNotificationRemoved) {
                    ExecutorHolder feed = ExecutorHolder.getInstance();
                    feed.enabled = false;

                    feed.refresh(context);
                    NewsFeedCallbacks2 hListener = feed.switchListener;
                    if (hListener != null) {
                        ((ExecutorHolder) hListener.pageRef).switchListener = null;
                        SwitchButton shButton = (SwitchButton) hListener.item;
                        shButton.setEnabled(true);
                    }

                    NewsBarService.newsBarShown = false;

                    PrefFile.MmkvPreferences newsfeedPrefs = App.prefsFor(PrefFile.NEWSFEED);
                    PrefFile.MmkvPreferences.MmkvEditor editor = newsfeedPrefs.new MmkvEditor();
                    long curTime = System.currentTimeMillis();
                    String key = "news_bar_temporarily_clear_time";

                    editor.putLong(key, curTime);
                    editor.apply();
                    boolean isShown = NewsBarVisibility.isNotificationBarShown();

                    if (isShown) {
                        Notification notificationBar = ExecutorHolder.buildNotification();

                        ThreadUtils.runOnMainThread(
                                new ExceptionReport(notificationBar, 6));
                    } else if (!ExecutorHolder.isScheduled()) {
                        feed.schedule(context);
                    }
                }

                String groupKey = extras.getString("group_id");
                // The group id comes from the delete intent built in showNotification; summaries
                // of that group are cancelled along with the push.
                if (!TextUtils.isEmpty(groupKey)) {
                    NotificationHelper.cancelGroupSummaries(context, groupKey, false);
                }

                EventDispatcher2.post(new NotificationRemovedEvent(notificationId));

                NotificationHelper.scheduleIdleWork(appContext);
            }
            break;
            case "com.opera.android.gcm.SHOW_PENDING_NOTIFICATIONS": {
                Object lock = pendingLock;
                // The lock keeps this load, retry and save pass from interleaving with showOrQueue
                // saving the same queue.
                synchronized(lock) {
                    long pendingPushTimeDelta = System.currentTimeMillis()
                            - prefs.get()
                            .getLong("last_pending_push_schedule_time", 0);

                    // The pass runs when the last run is at least the configured interval ago, or
                    // when the clock moved back. With a 300-second setting the gap must reach
                    // 300000 ms; with no stored run the default 0 makes the gap large.
                    if (pendingPushTimeDelta < 0
                            || pendingPushTimeDelta
                            >= FeedConfig.IntOption.SHOW_PENDING_PUSH_MIN_INTERVAL_SECONDS.getInt(FeedConfig.PREFS
                    ) * 1000
                    ) {
                        List<PushNotification> pendingNotifications =
                            pendingQueue.load();


                        // An empty queue ends the action without touching the stored run time.
                        if (pendingNotifications.isEmpty()) {
                            return;
                        }

                        boolean changed = false;
                        boolean isFlagSet = FeedConfig.FeedConfigFlag.SHOW_ALL_PENDING_NOTIFICATIONS_AT_ONCE.isEnabled(FeedConfig.PREFS);
                        boolean notificationShown = false;
                        for (Iterator<PushNotification> iterator = pendingNotifications.iterator(); iterator.hasNext(); ) {
                            PushNotification notification;
                            // Pushes that cancel themselves are removed without showing and count
                            // as a change to save.
                            if ((notification = iterator.next()).onAutoCancel(true)) {
                                iterator.remove();
                                changed = true;
                                continue;
                            }

                            // showOrQueue takes the same lock again, which Java allows for the
                            // owning thread; when it cannot show, it saves the queue itself with
                            // this push moved to the end, and the loop moves on to the next one.
                            if (!showOrQueue(appContext, notification,
                            		false)) {
                                continue;
                            }

                            iterator.remove();
                            changed = true;
                            notificationShown = true;

                            // Only one notification is shown per run unless all are requested at once
                            if (!isFlagSet) {
                                break;
                            }
                        }

                        // The queue is written back only if an entry was removed.
                        if (changed) {
                            pendingQueue.save(pendingNotifications);
                        }
                        // The run time advances only after a push was shown, so a pass that just
                        // drops cancelled pushes leaves the interval running from the previous
                        // show.
                        if (notificationShown) {
                            SharedPreferences prefsSh = prefs.get();
                            SharedPreferences.Editor editor =
                                    prefsSh.edit();
                            editor.putLong("last_pending_push_schedule_time", System.currentTimeMillis())
                                    .apply();
                        }
                    }
                }
            }
            break;
            case "com.opera.android.gcm.BUMP_ACTIVE_NOTIFICATIONS": {
                NotificationHelper.scheduleIdleWork(appContext);
            }
            break;
            case "com.opera.android.gcm.NEW_PUSH_NOTIFICATION": {
                if (extras == null) {
                    return;
                }

                try {
                    Context context = appContext;
                    // A payload that fails to parse throws IllegalArgumentException, handled
                    // below; processPush's result is not used here.
                    PushNotification notification = payloadParser.createNotification(context,
                            extras,
                            true);

                    processPush(
                            context,
                            notification
                    );
                } catch (IllegalArgumentException illegalArgumentException) {
                    boolean canReport;

                    String errStr = illegalArgumentException.toString();
                    String digestStr = action + ";" + extras.toString();
                    PushDataReport.report("Push data invalid: "
                            + errStr, digestStr);

		            PrefFile.MmkvPreferences pushPrefs = PushNotification.prefs;
		            String key__ = "report_stats";
		            // Stats follow the push's own report_stats extra, true when missing; the
		            // origin is parsed from the raw extras because no push object exists.
		            canReport = extras.getBoolean(key__, true);
		            if (canReport) {

			            NotificationOrigin data = NotificationStore.parseOrigin(extras);

			            PushChannels channel = PushChannels.RECEIVED;
			            NotificationEvent event = new NotificationEvent();
			            event.type = channel;
			            event.source = data;

			            // A RECEIVED event and then a DISCARDED event with DATA_INVALID are
			            // posted, both with display mode ZERO, so the failed push is still counted
			            // as received.
			            ModeValue style = event.displayMode = ModeValue.ZERO;
			            EventDispatcher2.post(event);

			            PushChannels channel_ = PushChannels.DISCARDED;
			            NotificationEvent event_ = new NotificationEvent();
			            event_.type = channel_;
			            event_.source = data;
			            event_.displayMode = style;

			            ValueKind reason = ValueKind.DATA_INVALID;
			            event_.reason = reason;

		                extras.toString();
		                illegalArgumentException.getMessage();
		                EventDispatcher2.post(event_);

		            } else {
			            return;
		            }
                }
            }
            break;
            case "com.opera.android.gcm.REFRESH_PUSH_NOTIFICATION": {
                if (extras == null) {
                    return;
                }
                boolean notificationShown = true;

                parse:
                {
                    Context context = appContext;
                    PushNotification notification_ref;
                    try {
                        notification_ref = payloadParser.createNotification(context,
                                            extras,
                                            true);
                    } catch (IllegalArgumentException e) {
                        // A payload that fails to parse skips showing but still reaches the idle
                        // work scheduled below.
                        break parse;
                    }
                    // A refresh goes straight to showNotification, bypassing canShowNow and the
                    // pending queue, and with isRefresh set no SHOW events are posted there.
                    notificationShown = showNotification(
                            context,
                            notification_ref,
                            true);
                    if (notificationShown) {
                        // RELOAD events follow only when the push was shown and reports stats.
                        notificationShown = notification_ref.reportStats;

                        if (notificationShown) {
                            PushStatsEvent.Action reload = PushStatsEvent.Action.RELOAD;
                            boolean canShow = true;
                            PushStatsEvent statsEvent = new PushStatsEvent(reload, notification_ref.getPriority(), canShow);
                            EventDispatcher2.post(statsEvent);

                            NotificationEvent.NotificationEventBuilder builder = new NotificationEvent.NotificationEventBuilder(PushChannels.RELOADED, notification_ref);
                            builder.event.canShow = canShow;
                            EventDispatcher2.post(builder.event);
                        }
                    }
                }
                NotificationHelper.scheduleIdleWork(appContext);
            }
            break;
        }
    }

    public final boolean showOrQueue(
            @NonNull Context context,
            @NonNull PushNotification push,
            boolean isRefresh) {

        // A push that may not be shown now is queued unless it is the news bar push, which is
        // dropped; both paths return false.
        if (!canShowNow(context, push)) {
            if (!(push instanceof NewsBarNotification)) {
                PendingNotificationQuery pendingQueue = this.pendingQueue;
                synchronized (pendingLock) {
                    List<PushNotification> pendingNotifications = pendingQueue.load();

                    // remove then add moves an equal queued entry to the end instead of adding a
                    // second one: a queue [A, B] receiving A becomes [B, A].
                    pendingNotifications.remove(push);
                    pendingNotifications.add(push);
                    pendingQueue.save(pendingNotifications);
                }

                // The push is also written to recent history while it waits.
                push.saveRecentHistory();
            }
            return false;
        }

        return showNotification(context, push, isRefresh);
    }

}
