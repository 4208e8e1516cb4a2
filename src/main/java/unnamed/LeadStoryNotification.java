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

/** A lead story push: icon, title, text and the story picture. */
public final class LeadStoryNotification extends NewsPushNotification {
    @Nullable
    public Bitmap icon;
    @Nullable
    public Bitmap image;

    public LeadStoryNotification(@NonNull Context context, @NonNull Bundle data, @Nullable ClickIntentProvider action,
            @NonNull NewsPushHolder holder) throws IllegalArgumentException {
        super(context, data, action, holder);
    }

    /** The pictures are fetched before the views are built; the push shows without those that fail. */
    @Override
    public boolean onBeforeShow() {
        boolean show = super.onBeforeShow();
        int size = context.getResources().getDimensionPixelSize(DimenIds.notification_height_collapsed);
        icon = fetchIcon(iconUri, size, size, ICON_TIMEOUT_MS);
        image = loadBigIcon(iconUri, ICON_TIMEOUT_MS);
        return show;
    }

    @Override
    public int getType() {
        return 11;
    }

    @NonNull
    @Override
    public NotificationStyle getStyle() {
        return NotificationStyle.LEAD_STORY;
    }

    @NonNull
    @Override
    public RemoteViews createRemoteViews() {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.news_notification_big_pic_collapsed);
        bindIcon(views, icon);
        views.setTextViewText(ViewIds.title, title);
        if (TextUtils.isEmpty(text)) {
            views.setViewVisibility(ViewIds.text, View.GONE);
        } else {
            views.setTextViewText(ViewIds.text, text);
        }
        if (image != null) {
            views.setImageViewBitmap(ViewIds.image, image);
        } else {
            views.setViewVisibility(ViewIds.image, View.GONE);
        }
        return views;
    }
}
