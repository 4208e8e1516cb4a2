package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.notifications.NotificationChannelManager;

/** A news push with a small icon and the title only. */
public final class SmallIconTitleNotification extends NewsPushNotification {
    @Nullable
    public Bitmap icon;

    public SmallIconTitleNotification(@NonNull Context context, @NonNull Bundle data, @Nullable ClickIntentProvider action,
            @NonNull NewsPushHolder holder) throws IllegalArgumentException {
        super(context, data, action, holder);
    }

    /** The pictures are fetched before the views are built; the push shows without those that fail. */
    @Override
    public boolean onBeforeShow() {
        boolean show = super.onBeforeShow();
        int size = context.getResources().getDimensionPixelSize(DimenIds.notification_height_collapsed);
        icon = fetchIcon(iconUri, size, size, ICON_TIMEOUT_MS);
        return show;
    }

    @Override
    public int getType() {
        return 13;
    }

    @NonNull
    @Override
    public NotificationStyle getStyle() {
        return NotificationStyle.SMALL_ICON_TITLE;
    }

    @NonNull
    @Override
    public RemoteViews createRemoteViews() {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.news_notification_article);
        bindIcon(views, icon);
        views.setTextViewText(ViewIds.title, title);
        views.setViewVisibility(ViewIds.text, View.GONE);
        return views;
    }
}
