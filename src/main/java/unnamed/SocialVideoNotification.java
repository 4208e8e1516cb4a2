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

/** A social video push: avatar, title, text and the video picture. */
public final class SocialVideoNotification extends NewsPushNotification {
    @Nullable
    public Bitmap icon;
    @Nullable
    public Bitmap image;

    public SocialVideoNotification(@NonNull Context context, @NonNull Bundle data, @Nullable ClickIntentProvider action,
            @NonNull NewsPushHolder holder) throws IllegalArgumentException {
        super(context, data, action, holder);
    }

    /** The pictures are fetched before the views are built; the push shows without those that fail. */
    @Override
    public boolean onBeforeShow() {
        boolean show = super.onBeforeShow();
        int size = context.getResources().getDimensionPixelSize(DimenIds.notification_height_collapsed);
        icon = fetchIcon(socialIconUri(), size, size, ICON_TIMEOUT_MS);
        image = loadBigIcon(iconUri, ICON_TIMEOUT_MS);
        return show;
    }

    @Override
    public int getType() {
        return 3;
    }

    @NonNull
    @Override
    public NotificationStyle getStyle() {
        return NotificationStyle.SOCIAL_VIDEO;
    }

    @NonNull
    @Override
    public NotificationChannelManager.ChannelType getChannel() {
        return NotificationChannelManager.socialMessageChannel;
    }

    /** A social push shows the avatar its action names, else the push's own icon. */
    @Nullable
    private Uri socialIconUri() {
        if (bundleSource instanceof SocialMessageAction) {
            String avatar = ((SocialMessageAction) bundleSource).url;
            if (!TextUtils.isEmpty(avatar)) {
                return Uri.parse(avatar);
            }
        }
        return iconUri;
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
