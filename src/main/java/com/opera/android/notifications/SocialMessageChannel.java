/*
 * Channel type for social messages, built as NotificationChannelManager.socialMessageChannel; the
 * inherited constructor registers it and derives its key.
 */
package com.opera.android.notifications;

import android.annotation.TargetApi;
import android.app.NotificationChannel;

import androidx.annotation.NonNull;

import unnamed.AlertChannelBadge;
import unnamed.AlertChannelLights;
import unnamed.AlertChannelVibration;
import unnamed.ChannelVisibility;

public final class SocialMessageChannel extends NotificationChannelManager.ChannelType {
    public SocialMessageChannel(String id, int labelResId) {
        // Every new instance registers again, so a second one adds a duplicate key that
        // findChannel never returns, because the first match wins.
        super(id, labelResId);
    }

    @Override // com.opera.android.notifications.NotificationChannelManager.ChannelType
    @TargetApi(26)
    public final void configureChannel(@NonNull NotificationChannel notificationChannel) {
        AlertChannelLights.apply(notificationChannel);
        AlertChannelVibration.apply(notificationChannel);
        AlertChannelBadge.apply(notificationChannel);
        ChannelVisibility.apply(notificationChannel);
    }
}
