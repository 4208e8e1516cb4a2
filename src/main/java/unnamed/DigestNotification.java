/*
 * Builds a news digest push notification that shows exactly three article titles over an optional
 * background picture. The superclass constructor parses the articles and header from the push
 * bundle; this constructor then rejects any other article count and reads an optional icon URL.
 * Before showing, onBeforeShow runs the superclass step and then onCleared, which fetches the icon
 * into bigPicture. createRemoteViews and createRemoteViews2 then build the collapsed and expanded
 * layouts from that shared state. write appends this class's extra fields after the superclass's
 * serialized data.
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
import androidx.annotation.Nullable;

import java.io.DataOutputStream;
import java.io.IOException;

public final class DigestNotification extends NewsDigestNotification
{
    @Nullable public final Uri newsIconUri;
    @Nullable public Bitmap bigPicture;

    public DigestNotification(@NonNull Context context,
                              @NonNull Bundle data,
                              @Nullable ClickIntentProvider clickIntentProvider,
                              @NonNull NewsPushHolder handlerOptions)
            throws IllegalArgumentException
    {
        super(context, data, clickIntentProvider, handlerOptions);
        // The superclass constructor fills articles, and the view builders below read indexes 0 to
        // 2 without checks, so any other count fails here with IllegalArgumentException rather
        // than later.
        if (articles.size() != 3) {
            throw new IllegalArgumentException(
                    "Wrong number of digest articles, expected: " + 3);
        }
        String iconUrl = data.getString("news_icon_url");
        // A null or empty news_icon_url leaves newsIconUri null, and then onCleared fetches no
        // picture.
        newsIconUri = TextUtils.isEmpty(iconUrl) ? null : Uri.parse(iconUrl);
    }

    @NonNull
    @Override
    public final NotificationStyle getStyle()
    {
        return NotificationStyle.DIGEST;
    }

    @Override
    public final int getType()
    {
        return 7;
    }

    @NonNull
    @Override
    public final NewsPushModel.Type getModelType()
    {
        return NewsPushModel.Type.NEWS_LIST;
    }

    @NonNull
    @Override
    public final int getLaunchSource()
    {
        return 5;
    }

    @Override
    public final void write(@NonNull DataOutputStream dos) throws IOException
    {
        super.write(dos);
        // After the superclass data, the stream holds an int 0 and then the icon URL as UTF,
        // written as an empty string when newsIconUri is null.
        dos.writeInt(0);
        dos.writeUTF(newsIconUri != null ? newsIconUri.toString() : "");
    }

    @Override
    public final boolean onBeforeShow()
    {
        // The picture is loaded before showing. The result is true even when no picture was
        // obtained.
        super.onBeforeShow();
        // onCleared performs the fetch after the superclass step, and its result replaces any
        // earlier bigPicture, including with null.
        onCleared();
        return true;
    }

    @NonNull
    @Override
    public final RemoteViews createRemoteViews()
    {
        RemoteViews rv = new RemoteViews(
                context.getPackageName(), LayoutIds.news_notification_text_list_collapsed);

        // Without a picture, the image view and the dimmer keep their layout defaults.
        if (bigPicture != null) {
            rv.setImageViewBitmap(ViewIds.big_pic, bigPicture);
            rv.setViewVisibility(ViewIds.dimmer, View.VISIBLE);
        }
        rv.setTextViewText(ViewIds.push_title, headerTitle);
        String firstTitle = ((Article) articles.get(0)).title;
        // Each title is formatted with its 1-based position, so the first article fills the string
        // resource with (1, title), and a null title becomes an empty string.
        rv.setTextViewText(ViewIds.title,
                           context.getString(StringIds.news_notification_sequenced_news_title,
                                             1, firstTitle == null ? "" : firstTitle));
        String secondTitle = ((Article) articles.get(1)).title;
        rv.setTextViewText(ViewIds.title_1,
                           context.getString(StringIds.news_notification_sequenced_news_title,
                                             2, secondTitle == null ? "" : secondTitle));
        String thirdTitle = ((Article) articles.get(2)).title;
        rv.setTextViewText(ViewIds.title_2,
                           context.getString(StringIds.news_notification_sequenced_news_title,
                                             3, thirdTitle == null ? "" : thirdTitle));

        NotificationViewStyler.applyCollapsedStyle(rv);

        return rv;
    }

    @NonNull
    @Override
    public final RemoteViews createRemoteViews2()
    {
        // Shows the same three titles and picture as the collapsed view, but uses the expanded
        // layout, its own view ids and the expanded styling.
        RemoteViews rv = new RemoteViews(context.getPackageName(), LayoutIds.news_text_list_notification);

        if (bigPicture != null) {
            rv.setImageViewBitmap(ViewIds.big_pic, bigPicture);
            rv.setViewVisibility(ViewIds.dimmer, View.VISIBLE);
        }
        rv.setTextViewText(ViewIds.push_title, headerTitle);
        String firstTitle = ((Article) articles.get(0)).title;
        rv.setTextViewText(ViewIds.title1,
                           context.getString(StringIds.news_notification_sequenced_news_title,
                                             1, firstTitle == null ? "" : firstTitle));
        String secondTitle = ((Article) articles.get(1)).title;
        rv.setTextViewText(ViewIds.title2,
                           context.getString(StringIds.news_notification_sequenced_news_title,
                                             2, secondTitle == null ? "" : secondTitle));
        String thirdTitle = ((Article) articles.get(2)).title;
        rv.setTextViewText(ViewIds.title3,
                           context.getString(StringIds.news_notification_sequenced_news_title,
                                             3, thirdTitle == null ? "" : thirdTitle));

        NotificationViewStyler.applyExpandedStyle(rv);

        return rv;
    }

    @Override
    public final void onCleared()
    {
        // Fetches the icon at the article image height and width, limited by
        // NewsPushNotification.ICON_TIMEOUT_MS; with no icon URL the picture is cleared to null.
        bigPicture = newsIconUri != null ? fetchIcon(
                newsIconUri, ARTICLE_IMAGE_HEIGHT, ARTICLE_IMAGE_WIDTH, NewsPushNotification.ICON_TIMEOUT_MS) : null;
    }
}
