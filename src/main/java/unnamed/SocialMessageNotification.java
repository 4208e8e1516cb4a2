/*
 * Push notification for a social message, with its own layout, channel and style, and type 8 when
 * written out. Before it is shown, a url is required and serves as the icon address; the icon is
 * fetched and its corners rounded. buildNotification then sets title and text for the SYSTEM
 * style, and createRemoteViews fills the custom layout. write appends a zero int and the click
 * action's data after the base fields.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.opera.android.notifications.NotificationChannelManager;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.opera.android.App;

import java.io.DataOutputStream;
import java.io.IOException;

public final class SocialMessageNotification extends NewsPushNotification {
    /**
     * Both the condition for showing and the source of the icon.
     */
    @Nullable
    public String url;

    @Nullable
    public String title3;

    @Nullable
    public String text3;

    /**
     * Set by onCleared; null when no icon was fetched.
     */
    @Nullable
    public Bitmap icon2;

    public SocialMessageNotification(Context context, Bundle data, ClickIntentProvider clickIntentProvider, NewsPushHolder delegate) {
        super(context, data, clickIntentProvider, delegate);
    }

    @Override
    public final boolean onBeforeShow() {
        // With no url, nothing is shown and no icon is loaded. Otherwise it loads the icon and
        // returns true even if loading failed.
        super.onBeforeShow();
        if (this.url == null)
            return false;
        onCleared();
        return true;
    }

    @Override
    @NonNull
    public final NotificationBuilderCompat buildNotification() {
        NotificationBuilderCompat builder = super.buildNotification();
        // Only the SYSTEM collapse style gets title and text here; other styles keep the base
        // builder's values.
        if (this.collapseStyle == PushNotification.Style.SYSTEM) {
            String str2 = null, title = this.title3;
            // An empty title becomes null, so "" sets no title while "Hi" is passed through; the
            // text is set as it is, empty or not.
            if (TextUtils.isEmpty(title)) {
                title = null;
            } else {
                str2 = title;
            }
            builder.setContentTitle(str2);
            str2 = this.text3;
            builder.setContentText(str2);
        }
        return builder;
    }

    @Override
    @NonNull
    public final NotificationChannelManager.ChannelType getChannel() {
        return NotificationChannelManager.socialMessageChannel;
    }

    @Override
    @NonNull
    public final NotificationStyle getStyle() {
        return NotificationStyle.SOCIAL_MESSAGE;
    }

    @Override
    @NonNull
    public final int getType() {
        return 8;
    }

    @Override
    public final void write(@NonNull DataOutputStream dos) throws IOException {
        super.write(dos);
        // A zero int follows the base data, then the click provider's data, but only for a
        // NotificationAction. Reading back must follow the same order.
        dos.writeInt(0);
        ClickIntentProvider clickIntentProvider = this.bundleSource;
        if (clickIntentProvider != null && clickIntentProvider instanceof NotificationAction)
            ((NotificationAction)clickIntentProvider).writeTo(dos);
    }

    @Override
    @NonNull
    public final RemoteViews createRemoteViews() {
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.news_notification_social_message);
        bindIcon(remoteViews, this.icon2);
        remoteViews.setTextViewText(R.id.title, this.title3);
        String text = this.text3;
        if (TextUtils.isEmpty(text)) {
            // An empty text hides its line entirely.
            remoteViews.setViewVisibility(R.id.text, View.GONE);
        } else {
            remoteViews.setTextViewText(R.id.text, text);
        }
        // The compact layout drops the icon group's padding; the theme is applied last, after all
        // content is set.
        if (NotificationLayoutUtils.isCompactLayout())
            remoteViews.setViewPadding(R.id.icon_group, 0, 0, 0, 0);
        NotificationLayoutUtils.applyTheme(remoteViews);
        return remoteViews;
    }

    // Fetches the icon on the main thread and blocks until it is loaded or timed out
    @Override
    public final void onCleared() {
        String iconUrl = this.url;
        if (iconUrl == null)
            return;
        Uri uri = Uri.parse(iconUrl);
        // The collapsed notification height gives both icon dimensions, and half of it is the
        // corner radius: a height of 96 px gives a 96 by 96 icon with radius 48.
        int size = App.appContext.getResources().getDimensionPixelSize(R.dimen.notification_height_collapsed);
        long timeout = ICON_TIMEOUT_MS;
        Bitmap bitmap = null;
        if (uri != null) {
            IconCallback iconCallback = new IconCallback(timeout, uri);
            String uriString = uri.toString();
            ThreadUtils.postToMainThread(new FetchIconTask(this, iconCallback, uriString, size, size));
            iconCallback.await();
            Bitmap fetchedIcon = iconCallback.bitmap;
            // iconFetchFailed only ever moves from false to true; a later success does not clear
            // it.
            this.iconFetchFailed = (this.iconFetchFailed || fetchedIcon == null);
            if (fetchedIcon != null)
                bitmap = BitmapTransforms.roundCorners(size / 2f, fetchedIcon, size, size, false, false, false, false, true, null);
        }
        // A failed fetch stores null, replacing any earlier icon.
        this.icon2 = bitmap;
    }
}
