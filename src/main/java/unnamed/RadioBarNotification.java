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

/** A reply push: the picture at uri (the reply action's url), title and text. */
public final class RadioBarNotification extends NewsPushNotification {
    @Nullable
    public Bitmap icon;
    /** The picture shown; set from the reply action. */
    @Nullable
    public Uri uri;

    public RadioBarNotification(@NonNull Context context, @NonNull Bundle data, @Nullable ClickIntentProvider action,
            @NonNull NewsPushHolder holder) throws IllegalArgumentException {
        super(context, data, action, holder);
    }

    /** The pictures are fetched before the views are built; the push shows without those that fail. */
    @Override
    public boolean onBeforeShow() {
        boolean show = super.onBeforeShow();
        int size = context.getResources().getDimensionPixelSize(DimenIds.notification_height_collapsed);
        icon = fetchIcon(uri != null ? uri : iconUri, size, size, ICON_TIMEOUT_MS);
        return show;
    }

    @Override
    public int getType() {
        return 9;
    }

    @NonNull
    @Override
    public NotificationStyle getStyle() {
        return NotificationStyle.RADIO_BAR;
    }

    @NonNull
    @Override
    public RemoteViews createRemoteViews() {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.news_notification_article);
        bindIcon(views, icon);
        views.setTextViewText(ViewIds.title, title);
        if (TextUtils.isEmpty(text)) {
            views.setViewVisibility(ViewIds.text, View.GONE);
        } else {
            views.setTextViewText(ViewIds.text, text);
        }
        return views;
    }
}
