/*
 * Declares the app's notification channels as static ChannelType instances, each of which adds
 * itself to a shared registry when built, and pushes them to the system on Android 8.0 and later.
 * setUpChannels turns each registered type into a NotificationChannel, lets the type set its alert
 * behaviour, and creates all of them in one batch; on an upgrade it also deletes a fixed list of
 * older ids. findChannel looks a type up by the key cut from its id, while getAllChannels and
 * getCoreChannels return fixed subsets. Two atomic flags guard creation and deletion, so once a
 * flag is set, later calls skip that step.
 */
package com.opera.android.notifications;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.os.Build;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.settings.SettingsManager;

import j$.util.DesugarCollections;
import j$.util.Objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AlertChannelBadge;
import unnamed.AlertChannelLights;
import unnamed.AlertChannelVibration;
import unnamed.AppSettings;
import unnamed.ChannelVisibility;
import unnamed.LegacyChannelCleanup;
import unnamed.ResStrings;
import unnamed.SilentChannelBadge;
import unnamed.NotificationChannelHelper;
import unnamed.NotificationChannelUtils;

public final class NotificationChannelManager {
    /**
     * Uses the SocialMessageChannel subclass rather than an inline one; its key becomes
     * social_message, because the id's prefix up to the dash is dropped.
     */
    public static final SocialMessageChannel socialMessageChannel = new SocialMessageChannel("0.1-social_message", ResStrings.social_message);
    /**
     * Alert channels like this one call the lights, vibration, badge and visibility helpers in
     * that order; id "1-breaking_news" gives the key "breaking_news".
     */
    public static final ChannelType breakingNewsChannel = new ChannelType("1-breaking_news", ResStrings.breaking_news) {
        @Override // com.opera.android.notifications.NotificationChannelManager.ChannelType
        @TargetApi(26)
        public final void configureChannel(@NonNull NotificationChannel notificationChannel) {
            AlertChannelLights.apply(notificationChannel);
            AlertChannelVibration.apply(notificationChannel);
            AlertChannelBadge.apply(notificationChannel);
            ChannelVisibility.apply(notificationChannel);
        }
    };
    public static final ChannelType localNewsChannel = new ChannelType("2-local_news", ResStrings.local_news_label) {
        @Override // com.opera.android.notifications.NotificationChannelManager.ChannelType
        @TargetApi(26)
        public final void configureChannel(@NonNull NotificationChannel notificationChannel) {
            AlertChannelLights.apply(notificationChannel);
            AlertChannelVibration.apply(notificationChannel);
            AlertChannelBadge.apply(notificationChannel);
            ChannelVisibility.apply(notificationChannel);
        }
    };
    public static final ChannelType warningChannel = new ChannelType("3.1-warning", ResStrings.notification_channel_warnings_label) {
        @Override // com.opera.android.notifications.NotificationChannelManager.ChannelType
        @TargetApi(26)
        public final void configureChannel(@NonNull NotificationChannel notificationChannel) {
            AlertChannelLights.apply(notificationChannel);
            AlertChannelVibration.apply(notificationChannel);
            AlertChannelBadge.apply(notificationChannel);
            ChannelVisibility.apply(notificationChannel);
        }
    };
    public static final ChannelType footballChannel = new ChannelType("4-football", ResStrings.football_soccer) {
        @Override // com.opera.android.notifications.NotificationChannelManager.ChannelType
        @TargetApi(26)
        public final void configureChannel(@NonNull NotificationChannel notificationChannel) {
            AlertChannelLights.apply(notificationChannel);
            AlertChannelVibration.apply(notificationChannel);
            AlertChannelBadge.apply(notificationChannel);
            ChannelVisibility.apply(notificationChannel);
        }
    };
    /**
     * The two bar channels, this one and newsBarChannel, call disableSound and disableVibration
     * and use SilentChannelBadge in place of the lights, vibration and alert badge helpers; they
     * are registered, so setUpChannels creates them, but neither list returned below includes
     * them.
     */
    public static final ChannelType podCastBarChannel = new ChannelType("5-pod_cast_bar", ResStrings.pod_cast_notification_bar_title) {
        @Override // com.opera.android.notifications.NotificationChannelManager.ChannelType
        @TargetApi(26)
        public final void configureChannel(@NonNull NotificationChannel notificationChannel) {
            NotificationChannelHelper.disableSound(notificationChannel);
            NotificationChannelUtils.disableVibration(notificationChannel);
            SilentChannelBadge.apply(notificationChannel);
            ChannelVisibility.apply(notificationChannel);
        }
    };
    public static final ChannelType aiNewsChannel = new ChannelType("6-ai_news", ResStrings.you_might_be_interested_in) {
        @Override // com.opera.android.notifications.NotificationChannelManager.ChannelType
        @TargetApi(26)
        public final void configureChannel(@NonNull NotificationChannel notificationChannel) {
            AlertChannelLights.apply(notificationChannel);
            AlertChannelVibration.apply(notificationChannel);
            AlertChannelBadge.apply(notificationChannel);
            ChannelVisibility.apply(notificationChannel);
        }
    };
    public static final ChannelType newsBarChannel = new ChannelType("7-news_bar", ResStrings.news_notification_bar_title) {
        @Override // com.opera.android.notifications.NotificationChannelManager.ChannelType
        @TargetApi(26)
        public final void configureChannel(@NonNull NotificationChannel notificationChannel) {
            NotificationChannelHelper.disableSound(notificationChannel);
            NotificationChannelUtils.disableVibration(notificationChannel);
            SilentChannelBadge.apply(notificationChannel);
            ChannelVisibility.apply(notificationChannel);
        }
    };
    public static final ChannelType otherChannel = new ChannelType("8.1-others", ResStrings.notification_channel_other_label) {
        @Override // com.opera.android.notifications.NotificationChannelManager.ChannelType
        @TargetApi(26)
        public final void configureChannel(@NonNull NotificationChannel notificationChannel) {
            AlertChannelLights.apply(notificationChannel);
            AlertChannelVibration.apply(notificationChannel);
            AlertChannelBadge.apply(notificationChannel);
            ChannelVisibility.apply(notificationChannel);
        }
    };
    public static final ChannelType shakeAndWinChannel = new ChannelType("9-shake_and_win", ResStrings.shake_and_win_name) {
        @Override // com.opera.android.notifications.NotificationChannelManager.ChannelType
        @TargetApi(26)
        public final void configureChannel(@NonNull NotificationChannel notificationChannel) {
            AlertChannelLights.apply(notificationChannel);
            AlertChannelVibration.apply(notificationChannel);
            AlertChannelBadge.apply(notificationChannel);
            ChannelVisibility.apply(notificationChannel);
        }
    };
    /**
     * Ids deleted on upgrade. Current ids such as "3.1-warning", "8.1-others" and
     * "0.1-social_message" are not listed; creation runs before deletion in setUpChannels, so a
     * live id added here would be created and then removed in the same call.
     */
    @NonNull
    public static final String[] legacyChannelIds = {"media_player", "downloads_active", "downloads_finished", "facebook", "news", "warnings", "news_bar", "pod_cast_bar", "other", "8-others", "0-social_message", "3-warning"};
    /**
     * Set by the first setUpChannels call that creates channels; after that even force=true skips
     * creation.
     */
    @NonNull
    public static final AtomicBoolean channelsCreated = new AtomicBoolean();
    /**
     * Set by the first upgrade-time deletion, so the legacy ids and LegacyChannelCleanup are
     * handled only once while it stays set.
     */
    @NonNull
    public static final AtomicBoolean channelsDeleted = new AtomicBoolean();

    /**
     * setUpChannels and findChannel read only the registry, so a type that is never constructed is
     * neither created nor found.
     */
    public static abstract class ChannelType {

        @NonNull
        public static final ArrayList registry = new ArrayList();

        @NonNull
        public final String channelId;

        @NonNull
        public final String channelKey;
        /**
         * Fixed at 4 for every type and passed to NotificationChannelHelper.createChannel.
         */
        public final int importance;
        /**
         * String resource for the channel name, resolved with the app context when channels are
         * created, so it follows the locale at that moment.
         */
        public final int labelResId;
        public transient volatile boolean initialized;

        public ChannelType(@NonNull String id, int labelResId) {
            this.channelId = id;
            // The key is the part of the id after the first dash, when there is one.
            int indexOf = id.indexOf("-");
            // "3.1-warning" has its dash at index 3, so the key is "warning". A dash at index 0,
            // as in "-x", or at the end, as in "abc-", keeps the whole id, as does an id with no
            // dash.
            this.channelKey = (indexOf <= 0 || indexOf == id.length() + (-1)) ? id : id.substring(indexOf + 1);
            this.labelResId = labelResId;
            this.importance = 4;
            registry.add(this);
        }

        /**
         * Called by setUpChannels on each new channel before the batch create call, so settings
         * made here are part of what the system receives.
         */
        @TargetApi(26)
        public abstract void configureChannel(@NonNull NotificationChannel notificationChannel);
    }

    @Nullable
    public static ChannelType findChannel(@NonNull String key) {
        // Linear scan in registration order: the first type whose key equals key wins, and null
        // means no match. Full ids are not compared, so "warning" finds warningChannel but
        // "3.1-warning" returns null. Calling this static method initializes the outer class,
        // which builds and registers the channels declared here first.
        Iterator it = ChannelType.registry.iterator();
        while (it.hasNext()) {
            ChannelType channelType = (ChannelType) it.next();
            if (channelType.channelKey.equals(key)) {
                return channelType;
            }
        }
        return null;
    }

    @NonNull
    public static List<ChannelType> getAllChannels() {
        // Eight channels: everything declared here except the two bar channels.
        ChannelType[] channels = {breakingNewsChannel, localNewsChannel, warningChannel, footballChannel, aiNewsChannel, otherChannel, socialMessageChannel, shakeAndWinChannel};
        ArrayList<ChannelType> list = new ArrayList<>(channels.length);
        for (ChannelType channel : channels) {
            Objects.requireNonNull(channel);
            list.add(channel);
        }
        // Callers get a read-only view; trying to change it throws UnsupportedOperationException.
        return DesugarCollections.unmodifiableList(list);
    }

    @NonNull
    public static List<ChannelType> getCoreChannels() {
        // Six channels: the getAllChannels list without the social message and shake-and-win
        // channels.
        ChannelType[] channels = {breakingNewsChannel, localNewsChannel, warningChannel, footballChannel, aiNewsChannel, otherChannel};
        ArrayList<ChannelType> list = new ArrayList<>(channels.length);
        for (ChannelType channel : channels) {
            Objects.requireNonNull(channel);
            list.add(channel);
        }
        return DesugarCollections.unmodifiableList(list);
    }

    public static void setUpChannels(boolean force) {
        boolean upgraded;
        // Channels exist only from API 26, so older devices return before any settings are read.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        SettingsManager settingsManager = AppSettings.getSettings();
        int versionCode = settingsManager.getInt("version_code");
        // For example, a stored version_code of 5 against a lastVersionCode of 4 counts as
        // upgraded; 4 against 4, or 3 against 4, does not.
        if (versionCode <= settingsManager.lastVersionCode) {
            upgraded = false;
        } else {
            upgraded = true;
        }
        NotificationManager notificationManager = (NotificationManager) App.appContext.getSystemService("notification");
        // Creation needs a reason (force, first run, or either upgrade signal) and must also win
        // the compareAndSet; with no reason the flag stays unset, so a later call can still
        // create.
        if ((force || settingsManager.isFirstRun() || settingsManager.isUpgrade() || upgraded) && channelsCreated.compareAndSet(false, true)) {
            LinkedHashSet channels = new LinkedHashSet();
            LinkedHashSet groups = new LinkedHashSet();
            Iterator it = ChannelType.registry.iterator();
            while (it.hasNext()) {
                ChannelType channelType = (ChannelType) it.next();
                Pair<NotificationChannel, NotificationChannelGroup> channelPair = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The name comes from labelResId, and the id is the full channelId, not the
                    // key.
                    NotificationChannel channel = NotificationChannelHelper.createChannel(channelType.importance, channelType.channelId, App.appContext.getString(channelType.labelResId));
                    channelType.configureChannel(channel);
                    channelPair = new Pair<>(channel, null);
                }
                if (channelPair != null) {
                    Object first = channelPair.first;
                    if (first != null) {
                        channels.add((NotificationChannel) first);
                    }
                    Object second = channelPair.second;
                    if (second != null) {
                        groups.add((NotificationChannelGroup) second);
                    }
                }
            }
            if (!groups.isEmpty()) {
                notificationManager.createNotificationChannelGroups(new ArrayList(groups));
            }
            if (!channels.isEmpty()) {
                // One call creates every collected channel; for ids the system already has, it
                // keeps settings the user changed, such as sound and vibration.
                notificationManager.createNotificationChannels(new ArrayList(channels));
            }
        }
        // Channels from older versions are removed once after an upgrade.
        if ((settingsManager.isUpgrade() || upgraded) && channelsDeleted.compareAndSet(false, true)) {
            // Deletion does not depend on force or first run, and it runs after creation in the
            // same call.
            for (String id : legacyChannelIds) {
                notificationManager.deleteNotificationChannel(id);
            }
            LegacyChannelCleanup.run(notificationManager);
        }
    }
}
