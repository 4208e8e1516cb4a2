/*
 * Holds one push notification's settings, read from a Bundle, and turns them into a posted system
 * notification. The constructor reads every key and rejects a bundle whose origin or show state
 * maps to no known value. write and read carry the same fields through a versioned binary stream,
 * and read rebuilds the Bundle for the constructor. show posts an optional group summary, posts
 * the notification that buildNotification builds, stores the time when the push could alert and
 * calls afterNotify. isMuted uses that stored time to silence pushes that follow too soon.
 * Subclasses supply the type and the style.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.notifications.NotificationChannelManager;
import com.opera.android.utilities.StringUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PushNotification {
    /**
     * Shared store for last_no_mute_time, which show writes and isMuted reads.
     */
    @NonNull
    public static final PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.PUSH_NOTIFICATIONS);

    /**
     * Created on the first recordText call and then shared by every instance.
     */
    @Nullable
    public static KeywordMatcher.Extractor parser;

    /**
     * When set, it receives this push's bundle as extras and supplies the content PendingIntent in
     * buildNotification.
     */
    @Nullable
    public ClickIntentProvider bundleSource;
    @NonNull
    public final Context context;

    /**
     * Used as the notify id and by equals and hashCode. It defaults to the uptime clock cast to
     * int when the bundle has no id.
     */
    public int id;
    public final int origin;
    public final int showState;
    public final int visibility;
    public final boolean enableSound;
    public final boolean enableVibration;
    public final boolean enableLights;
    public final boolean forceHeadsUp;
    public final boolean popup;
    /**
     * One of the values from TaskJsonCodec.firstOrdinals(3), or 1 when the stored position matches
     * none of them.
     */
    public final int popupPosition;
    public final boolean popupCloseOnTouchOutside;
    public final boolean refreshable;
    public final boolean expandable;
    public final boolean launcherBadge;
    /**
     * Only a positive value sets a timeout; buildNotification multiplies it by 1000.
     */
    public final int timeout;
    @Nullable
    public final String channelId;
    @Nullable
    public Style collapseStyle;

    @NonNull
    public String title;

    @NonNull
    public String clipId;

    @NonNull
    public String text;

    @NonNull
    public String trackingId;

    @NonNull
    public final String ruleId;

    @NonNull
    public String groupId;

    @NonNull
    public String groupName;

    /**
     * These are read only when groupId is empty; buildNotification then copies them into the
     * notification extras.
     */
    @Nullable
    public String pendingGroupId;

    @Nullable
    public String pendingGroupName;

    @Nullable
    public PendingIntent deleteIntent;

    public final boolean reportStats;

    public PushNotification(@NonNull Context context, @NonNull Bundle bundle,
                            @Nullable ClickIntentProvider bundleSource) throws IllegalArgumentException {
        this.context = context;
        this.bundleSource = bundleSource;
        if (bundleSource != null) {
            // The type ordinal is added before the merge so the intent extras carry it too. When
            // extras is null, the same Bundle object is stored, so later puts on either are
            // shared.
            bundle.putInt("notification_type", TaskJsonCodec.toOrdinal(getType()));
            if (bundleSource.extras == null) {
                bundleSource.extras = bundle;
            } else {
                bundleSource.extras.putAll(bundle);
            }
        }
        // A result of 0 is rejected as a missing or unknown origin.
        int origin = SetFactory.fromInt(bundle.getInt("origin", -1));
        if (origin == 0) {
            throw new IllegalArgumentException("Invalid or missing origin");
        }
        this.origin = origin;
        id = bundle.getInt("id", (int) SystemClock.uptimeMillis());
        title = bundle.getString("title", "");
        clipId = bundle.getString("clip_id", "");
        text = bundle.getString("text", "");
        // Both strings go through keyword extraction, which may post a KeywordsFoundEvent.
        recordText(title);
        recordText(text);
        visibility = bundle.getInt("visibility", 1);

        enableSound = bundle.getBoolean("enable_sound", false);
        enableVibration = bundle.getBoolean("enable_vibration", false);
        enableLights = bundle.getBoolean("enable_lights", false);
        forceHeadsUp = bundle.getBoolean("force_heads_up", false);
        popup = bundle.getBoolean("popup", false);
        // The stored value is an ordinal; the loop finds the position whose ordinal equals it.
        int position = bundle.getInt("popup_position");
        int _p;
        int[] positions = TaskJsonCodec.firstOrdinals(3);
        int length = positions.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                // No match falls back to position 1 instead of failing.
                _p = 1;
                break;
            }
            _p = positions[i];
            if (TaskJsonCodec.toOrdinal(_p) == position) {
                break;
            }
            i++;
        }
        popupPosition = _p;
        popupCloseOnTouchOutside = bundle.getBoolean("popup_close_on_touch_outside", false);
        refreshable = bundle.getBoolean("refreshable", false);
        expandable = bundle.getBoolean("expandable", false);
        launcherBadge = bundle.getBoolean("launcher_badge", false);
        timeout = bundle.getInt("timeout", -1);
        groupId = bundle.getString("group_id", "");
        groupName = bundle.getString("group_name", "");

        // Same lookup over firstOrdinals(2), but here 0 stays as the no-match marker and the
        // constructor throws instead of using a default.
        int showState = 0;
        int x = bundle.getInt("show_state", 0);
        int[] showStates = TaskJsonCodec.firstOrdinals(2);
        for (int showState2 : showStates) {
            if (TaskJsonCodec.toOrdinal(showState2) == x) {
                showState = showState2;
                break;
            }
        }
        if (showState == 0) {
            throw new IllegalArgumentException("Invalid show state");
        }
        this.showState = showState;

        trackingId = bundle.getString("tracking_id", "");
        ruleId = bundle.getString("rule_id", "");
        // Defaults to true, unlike the other flags.
        reportStats = bundle.getBoolean("report_stats", true);

        int style = bundle.getInt("collapse_style", -1);
        // A negative or absent value leaves collapseStyle null; a non-negative value that Style
        // does not know becomes NORMAL.
        collapseStyle = style < 0 ? null : Style.fromValue(style);

        // There is no default, so channelId is null when the key is missing, and getChannel then
        // uses otherChannel.
        channelId = bundle.getString("channel_id");
    }

    @NonNull
    public static Bundle read(@NonNull DataInputStream in) throws IOException {
        // Only format 11 is accepted. The reads below must stay in exactly the order write emits,
        // or every later field shifts.
        int version = in.readInt();
        if (version == 11) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", in.readInt());
            bundle.putString("title", in.readUTF());
            bundle.putString("text", in.readUTF());
            bundle.putInt("origin", in.readInt());
            bundle.putInt("show_state", in.readInt());
            bundle.putInt("visibility", in.readInt());
            bundle.putBoolean("enable_sound", in.readBoolean());
            bundle.putBoolean("enable_vibration", in.readBoolean());
            bundle.putBoolean("enable_lights", in.readBoolean());
            bundle.putBoolean("force_heads_up", in.readBoolean());
            bundle.putString("tracking_id", in.readUTF());
            bundle.putString("rule_id", in.readUTF());
            bundle.putBoolean("report_stats", in.readBoolean());
            bundle.putBoolean("popup", in.readBoolean());
            bundle.putBoolean("launcher_badge", in.readBoolean());
            bundle.putInt("popup_position", in.readInt());
            bundle.putBoolean("popup_close_on_touch_outside", in.readBoolean());
            bundle.putString("clip_id", in.readUTF());
            bundle.putBoolean("refreshable", in.readBoolean());
            bundle.putBoolean("expandable", in.readBoolean());
            bundle.putInt("timeout", in.readInt());
            bundle.putString("group_id", in.readUTF());
            bundle.putString("group_name", in.readUTF());
            bundle.putInt("collapse_style", in.readInt());
            // write stores a null channelId as an empty string, so a round trip turns null into
            // empty, which getChannel handles the same way.
            bundle.putString("channel_id", in.readUTF());
            return bundle;
        } else {
            throw new IOException("Bad push notification version");
        }
    }

    public static void recordText(@NonNull String text) {
        if (parser == null) {
            parser = new KeywordMatcher.Extractor();
        }
        HashMap keywords = parser.extract(text);
        // Nothing is posted when the extractor finds no keywords.
        if (!keywords.isEmpty()) {
            EventDispatcher2.post(new KeywordsFoundEvent(keywords));
        }
    }

    /**
     * Muted when notifications are off or the sound and vibration setting is off. Otherwise it is
     * muted only while the last unmuted show is younger than the configured interval.
     */
    public static boolean isMuted() {
        if (!NotificationHelper.areNotificationsEnabled()) return true;
        if (!AppSettings.getInstance().getBoolean("enable_notification_sound_vibration")) {
            return true;
        }
        long last = prefs.getLong("last_no_mute_time", 0);
        // No stored time means nothing has been shown unmuted yet.
        if (last == 0) return false;
        int mute = FeedConfig.IntOption.MUTE_PUSH_INTERVAL_MINUTES.get(FeedConfig.PREFS);
        // An interval of zero or less turns the time-based mute off.
        if (mute <= 0) return false;
        long now = System.currentTimeMillis();
        // A clock set back, or a negative stored time, resets the timestamp by writing null and
        // reports not muted.
        if (now < last || last < 0) {
            var editor = prefs.new MmkvEditor();
            editor.put("last_no_mute_time", null);
            editor.commitChanges(true);
            return false;
        }
        // Example: with an interval of 30 and the last unmuted show 10 minutes ago, 600000 <
        // 1800000, so the push is muted; 40 minutes ago it would not be.
        return now - last < TimeUnit.MINUTES.toMillis(mute);
    }

    @NonNull
    public abstract int getType();

    @NonNull
    public abstract NotificationStyle getStyle();

    public boolean hasTimeoutOrGroup() {
        return timeout > 0 || !TextUtils.isEmpty(groupId);
    }

    /**
     * Runs only after a successful notify; the base version just saves history.
     */
    public void afterNotify() {
        saveRecentHistory();
    }

    /** Records this push in the history of shown pushes; news pushes keep one. */
    public void saveRecentHistory() {
    }

    public void applyCustomization(@NonNull ClickIntentProvider bundleSource) {
    }

    /**
     * When launcherBadge is set, queues a task for this push on the main thread. The base version
     * never blocks showing.
     */
    public boolean onBeforeShow() {
        if (launcherBadge) {
            ThreadUtils.postToMainThread(new TypedRunnable(this, 9));
        }
        return true;
    }

    public void onDismiss() {
    }

    public boolean onAutoCancel(boolean touch) {
        return false;
    }

    @NonNull
    public NotificationBuilderCompat buildNotification() {
        // Computed once so every alert bit below sees the same answer.
        final boolean muted = isMuted();
        AtomicBoolean atomicBoolean = NotificationHelper.idleHandlerInstalled;
        boolean allowSound = AppSettings.getInstance().getBoolean("enable_notification_sound_vibration");
        // Bit 1 follows enableSound, bit 2 needs both the app setting and enableVibration, and bit
        // 4 follows enableLights; muted clears all three. Example: sound and lights on and not
        // muted gives 1 | 4 = 5.
        int defaults = 0;
        defaults |= (enableSound && !muted ? 1 : 0);
        defaults |= (allowSound && enableVibration && !muted ? 2 : 0);
        defaults |= (enableLights && !muted ? 4 : 0);

        int priority = 0;
        // forceHeadsUp adds bit 2 when the app setting allows it and raises priority to 2, but
        // only when not muted.
        if (forceHeadsUp && !muted) {
            defaults |= (allowSound ? 2 : 0);
            priority = 2;
        }

        NotificationBuilderCompat builder = new NotificationBuilderCompat(context, getChannel().channelId);
        Notification notification = builder.notification;
        notification.icon = DrawableResources.notification_small_icon;
        builder.visibility = visibility;
        builder.setFlag(8, true);
        builder.setFlag(16, true);
        builder.setDefaults(defaults);
        builder.priority = priority;

        // silent is set only where isChannelSupported holds (API 26 and up); older versions rely
        // on the cleared default bits alone.
        if (!enableSound || muted) {
            if (isChannelSupported()) {
                builder.silent = true;
            }
        }

        // An explicit groupId wins. Otherwise the pending group data goes into extras and the
        // push's own id becomes its group key, so ungrouped pushes with different ids stay apart;
        // id 0 gets no group key.
        if (!TextUtils.isEmpty(groupId)) {
            builder.groupKey = groupId;
        } else {
            if (!TextUtils.isEmpty(pendingGroupId)) {
                Bundle bundle = new Bundle();
                bundle.putString("news:pending_group_id", pendingGroupId);
                bundle.putString("news:pending_group_name", pendingGroupName);
                bundle.putString("news:pending_channel_id", getChannel().channelId);
                builder.addExtras(bundle);
            }
            if (id != 0) {
                builder.groupKey = String.valueOf(id);
            }
        }

        builder.setContentTitle(title);
        builder.setContentText(text);

        // A timeout of 5 becomes 5000.
        if (timeout > 0) {
            builder.timeoutAfter = timeout * 1000;
        }
        if (bundleSource != null) {
            builder.contentIntent = bundleSource.createPendingIntent(context);
        }
        if (deleteIntent != null) {
            notification.deleteIntent = deleteIntent;
        }
        return builder;
    }

    public boolean isChannelSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    @NonNull
    public void applyExtras(@NonNull NotificationEvent.NotificationEventBuilder builder) {
    }

    /**
     * Two pushes are equal when their ids match, whatever their content; hashCode returns id to
     * agree with this.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PushNotification)) return false;
        return ((PushNotification) o).id == id;
    }

    @NonNull
    public NotificationChannelManager.ChannelType getChannel() {
        String[] legacyChannels = NotificationChannelManager.legacyChannelIds;
        // Both an empty and an unknown channel id fall back to otherChannel.
        if (TextUtils.isEmpty(channelId)) return NotificationChannelManager.otherChannel;
        NotificationChannelManager.ChannelType c = NotificationChannelManager.findChannel(channelId);
        return c != null ? c : NotificationChannelManager.otherChannel;
    }

    @Nullable
    public String getRuleId() {
        return ruleId;
    }

    /** The id a dismissal of this push is reported under. */
    @Nullable
    public String getDeleteReport() {
        return getRuleId();
    }

    @Override
    public final int hashCode() {
        return id;
    }

    /**
     * The base push has no tag, so notify tells pushes apart by id alone.
     */
    @Nullable
    public String getTag() {
        return null;
    }

    @NonNull
    public NotificationImportance.Level getPriority() {
        return NotificationImportance.Level.NORMAL;
    }

    public void show(@NonNull Context context, boolean reportFailures) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        try {
            // The summary is posted first, and only on API 24 and up with a non-empty groupId.
            if (!TextUtils.isEmpty(groupId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NotificationHelper.showSummaryNotification(
                        context,
                        groupId,
                        groupName,
                        getTag(),
                        getChannel().channelId,
                        trackingId,
                        ruleId,
                        origin,
                        getStyle());
            }
            var builder = buildNotification();
            // The tag and id pair decides which earlier notification this one replaces.
            manager.notify(getTag(), id, builder.build());

            // The timestamp is refreshed only when this push could alert, so pushes arriving
            // inside the mute interval after it are then muted.
            if (!isMuted()) {
                var editor = prefs.new MmkvEditor();
                editor.putLong("last_no_mute_time", System.currentTimeMillis());
                editor.apply();
            }
            // Skipped when anything above throws.
            afterNotify();
        } catch (RuntimeException e) {
            // Only RuntimeException is caught. The report names showState 1 as ANY, and
            // popupPosition 2 and 3 as TOP and BOTTOM, with anything else as CENTER.
            if (reportFailures) {
                String message =
                        String.format(
                                Locale.US,
                                "mId: %s, title: '%s', text: '%s', origin: %s, showState: %s, visibility: %s, sound: %s, vibration: %s, lights: %s, headsUp: %s, trackingId: %s, popup: %s, badge: %s, popupPosition: %s",
                                id,
                                title,
                                text,
                                SetFactory.toName(origin),
                                showState == 1 ? "ANY" : "UNLOCKED",
                                visibility,
                                enableSound,
                                enableVibration,
                                enableLights,
                                forceHeadsUp,
                                trackingId,
                                popup,
                                launcherBadge,
                                popupPosition == 2
                                        ? "TOP"
                                        : popupPosition == 3 ? "BOTTOM" : "CENTER");
                ErrorReporter.report(new ErrorReport("PUSH_NOTIFY_FAILURE", e, message), 100);
            }
        }
    }

    /**
     * Writes format 11 in the order read expects. origin, showState and popupPosition go back to
     * the stored ints that the constructor decodes.
     */
    public void write(@NonNull DataOutputStream out) throws IOException {
        out.writeInt(11);
        out.writeInt(id);
        out.writeUTF(title);
        out.writeUTF(text);
        out.writeInt(SetFactory.toInt(origin));
        out.writeInt(TaskJsonCodec.toOrdinal(showState));
        out.writeInt(visibility);
        out.writeBoolean(enableSound);
        out.writeBoolean(enableVibration);
        out.writeBoolean(enableLights);
        out.writeBoolean(forceHeadsUp);
        out.writeUTF(trackingId);
        out.writeUTF(ruleId);
        out.writeBoolean(reportStats);
        out.writeBoolean(popup);
        out.writeBoolean(launcherBadge);
        out.writeInt(TaskJsonCodec.toOrdinal(popupPosition));
        out.writeBoolean(popupCloseOnTouchOutside);
        out.writeUTF(clipId);
        out.writeBoolean(refreshable);
        out.writeBoolean(expandable);
        out.writeInt(timeout);
        out.writeUTF(groupId);
        out.writeUTF(groupName);
        // A null collapseStyle is written as -1, which the constructor reads back as null.
        out.writeInt(collapseStyle != null ? collapseStyle.value : -1);
        out.writeUTF(channelId == null ? "" : channelId);
    }

    /**
     * Each style's value is its ordinal, so NORMAL, SYSTEM and BIG are 0, 1 and 2.
     */
    public enum Style {
        NORMAL, SYSTEM, BIG;

        public final int value;

        Style() {
            value = ordinal();
        }

        @NonNull
        public static Style fromValue(int value) {
            // A linear search; any value without a match, such as 7, yields NORMAL instead of
            // failing.
            for (var e : Style.values()) {
                if (e.value == value) return e;
            }
            return NORMAL;
        }
    }
}
