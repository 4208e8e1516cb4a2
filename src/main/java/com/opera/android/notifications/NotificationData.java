package com.opera.android.notifications;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.LargeNotificationCache;
import unnamed.NotificationCache;

/**
 * Text of one notification. The title is required, while subtitle and body may be null.
 */
public final class NotificationData {

    /**
     * Static caches shared by every instance of this class.
     */
    public static final NotificationCache cache = new NotificationCache(6);

    public static final LargeNotificationCache largeCache = new LargeNotificationCache(10);

    @Nullable
    public final String body;

    @Nullable
    public final String subtitle;

    @NonNull
    public final String title;

    public NotificationData(@NonNull String title, @Nullable String subtitle, @Nullable String body) {
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
    }
}
