package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A news push with its own collapsed views (title and text) and, where a subclass gives them,
 * expanded views. payload is the push's title as sent (StringResolver turns it into the shown
 * text); service is the news push state the pushes share.
 */
public abstract class BaseNewsNotification extends PushNotification {
    @NonNull
    public final String payload;
    @NonNull
    public final NewsPushHolder service;

    public BaseNewsNotification(@NonNull Context context, @NonNull Bundle payload,
            @Nullable ClickIntentProvider intentProvider, @NonNull NewsPushHolder service)
            throws IllegalArgumentException {
        super(context, payload, intentProvider);
        this.payload = payload.getString("title", "");
        this.service = service;
    }

    @NonNull
    public abstract CharSequence getTitle();

    @Nullable
    public RemoteViews createCollapsedView() {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.news_notification_article);
        views.setTextViewText(ViewIds.title, getTitle());
        if (TextUtils.isEmpty(text)) {
            views.setViewVisibility(ViewIds.text, View.GONE);
        } else {
            views.setTextViewText(ViewIds.text, text);
        }
        return views;
    }

    /** Null keeps the collapsed views when the notification is expanded. */
    @Nullable
    public RemoteViews createExpandedView() {
        return null;
    }

    @NonNull
    @Override
    public NotificationBuilderCompat buildNotification() {
        NotificationBuilderCompat builder = super.buildNotification();
        RemoteViews collapsed = createCollapsedView();
        if (collapsed != null) {
            builder.notification.contentView = collapsed;
        }
        builder.bigContentView = createExpandedView();
        return builder;
    }

    @Override
    public int getType() {
        return 3;
    }

    @NonNull
    @Override
    public NotificationStyle getStyle() {
        return NotificationStyle.BIG_PICTURE;
    }

    @Nullable
    @Override
    public String getTag() {
        return "news";
    }
}
