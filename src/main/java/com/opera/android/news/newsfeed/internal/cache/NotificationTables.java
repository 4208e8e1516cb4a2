/*
 * Describes the four notification tables that NewsfeedContentProvider serves. Each entry pairs a
 * URI path name with its SQLite table name and derives a content URI and a MIME type from the
 * provider's authority.
 */
package com.opera.android.news.newsfeed.internal.cache;

import android.net.Uri;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;

public final class NotificationTables {

    public final static class TableInfo implements BaseColumns {
        @NonNull
        public final String name;
        @NonNull
        public final String tableName;
        @NonNull
        public final Uri uri;
        @NonNull
        public final String mimeType;

        /**
         * The URI and the MIME type both use name, not tableName; for example, name "notification"
         * gives a URI ending in "/notification" and type
         * "vnd.android.cursor.dir/<authority>/notification".
         */
        public TableInfo(@NonNull String name, @NonNull String tableName) {
            this.name = name;
            this.tableName = tableName;
            this.uri = NewsfeedContentProvider.contentUri.buildUpon().appendPath(name).build();
            this.mimeType = "vnd.android.cursor.dir/" + NewsfeedContentProvider.AUTHORITY + '/' + name;
        }
    }

    public static final TableInfo notifications =
            new TableInfo("notification", "notifications");
    public static final TableInfo activeNotifications =
            new TableInfo("active_notification", "active_notifications");
    public static final TableInfo localPushNotifications =
            new TableInfo("local_push_notification", "local_push_notifications");
    public static final TableInfo newsBarNotifications =
            new TableInfo("news_bar_notification", "news_bar_notifications");
}
