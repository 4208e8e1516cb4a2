package com.opera.android.notifications;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import unnamed.JsonItemWriter;
import unnamed.JsonParser3;

/**
 * Text of one notification. The title is required, while subtitle and body may be null.
 */
public final class NotificationData {

    /**
     * Reads one push setting option (as the server sends it and {@link #largeCache} stores it).
     */
    public static final JsonParser3<NotificationData> cache = json -> new NotificationData(json.getString("title"),
            json.isNull("subtitle") ? null : json.getString("subtitle"), json.isNull("body") ? null : json.getString("body"));

    /** Writes one push setting option to the preferences. */
    public static final JsonItemWriter largeCache = item -> {
        NotificationData data = (NotificationData) item;
        return new JSONObject().put("title", data.title).put("subtitle", data.subtitle).put("body", data.body);
    };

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
