/*
 * Reads up to three articles from the bundle's "news_digest_articles" JSON and keeps the raw
 * string. write persists that string after the parent's data with a version of 1, and read
 * restores it into a bundle under the same key, so a read bundle carries the articles back to the
 * constructor. buildNotification attaches the big view each subclass makes in createRemoteViews2.
 * The constructor rejects an empty header title, except in CollapsedNewsDigestNotification, and
 * rejects any malformed article JSON.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A news digest notification supporting a big view including images. */
public abstract class NewsDigestNotification extends NewsPushNotification {

    /** Simple struct for the data of an article. */
    public static final class Article {

        @NonNull
        public final String title;
        @NonNull
        public final Uri thumbnail;
        @NonNull
        public final String newsEntryId;
        @Nullable
        public final String publisherName;
        @Nullable
        public final Uri publisherLogo;

        public Article(@NonNull String title, @NonNull Uri thumbnail, @NonNull String newsEntryId,
                @Nullable String publisherName, @Nullable Uri publisherLogo) {
            this.title = title;
            this.thumbnail = thumbnail;
            this.newsEntryId = newsEntryId;
            this.publisherName = publisherName;
            this.publisherLogo = publisherLogo;
        }

        /** Parses an article from a json payload. */
        @Nullable
        public static Article parseArticle(@NonNull JSONObject articleJson) throws JSONException {

            // getString throws JSONException when title, thumbnail, news_id or news_entry_id is
            // absent, so news_id is required even though no field stores it.
            String title = articleJson.getString("title");
            articleJson.optString("summary");
            String thumbnail = articleJson.getString("thumbnail");
            articleJson.getString("news_id");
            String newsEntryId = articleJson.getString("news_entry_id");
            // The null fallback keeps absent publisher fields null, so no Uri is parsed for a
            // missing logo.
            String publisherName = articleJson.optString("publisher_name", null);
            String publisherLogo = articleJson.optString("publisher_logo", null);
            return new Article(
                    title,
                    Uri.parse(thumbnail),
                    newsEntryId,
                    publisherName,
                    publisherLogo != null ? Uri.parse(publisherLogo) : null);
        }
    }

    /**
     * 256 dp in pixels. The height is the width divided by 0.5625, truncated, so a 256 px width
     * gives 455 px.
     */
    public static final int ARTICLE_IMAGE_WIDTH = (int) DimenUtil.dpToPx(256.0F);
    public static final int ARTICLE_IMAGE_HEIGHT = (int) (ARTICLE_IMAGE_WIDTH / 0.5625F);

    /**
     * Raw JSON kept as received, so write can persist it unchanged.
     */
    @NonNull
    public final String articlesJson;
    /**
     * Filled by the constructor with at most three Article objects.
     */
    @NonNull
    public final ArrayList articles = new ArrayList<>();

    public NewsDigestNotification(@NonNull Context context, @NonNull Bundle bundle,
            @Nullable ClickIntentProvider action, @NonNull NewsPushHolder listener)
            throws IllegalArgumentException {
        super(context, bundle, action, listener);

        boolean isFullyCollapsed = this instanceof CollapsedNewsDigestNotification;
        if (TextUtils.isEmpty(headerTitle) && !isFullyCollapsed) {
            throw new IllegalArgumentException("Missing or empty header title");
        }

        // A missing key gives the empty string, which skips parsing and leaves articles empty.
        String articleData = bundle.getString("news_digest_articles", "");
        articlesJson = articleData;
        if (!TextUtils.isEmpty(articleData)) {
            try {
                JSONArray articlesJson = new JSONArray(articleData);
                // Only the first three slots are examined, and JSON null slots are skipped without
                // freeing a later slot: [null, a, b, c] yields a and b.
                for (int i = 0; i < articlesJson.length() && i < 3; i++) {
                    if (!articlesJson.isNull(i)) {
                        Article article = Article.parseArticle(articlesJson.getJSONObject(i));
                        articles.add(article);
                    }
                }
            } catch (JSONException e) {
                // One bad article in those slots fails the whole notification instead of being
                // dropped.
                throw new IllegalArgumentException("Bad format on digest article data");
            }
        }

        // Default to the id of the first article if there is one
        if (TextUtils.isEmpty(trackingId) && !articles.isEmpty()) {
            trackingId = ((Article) articles.get(0)).newsEntryId;
        }
    }

    /**
     * Fits the bitmap to the notification's big icon dimensions, if supported.
     * @param smallIcon the notification icon
     * @return the adjusted icon, or the given one when unsupported
     * */
    @Nullable
    public static Bitmap createBigIcon(@NonNull Bitmap smallIcon)
    {
        // When disabled, the same bitmap object comes back unchanged.
        if (!BigIconSupport.isEnabled())
        {
            return smallIcon;
        }

        Resources resources = App.appContext.getResources();
        // Corners use notification_icon_radius, and the output size is notification_big_icon_width
        // by notification_height_collapsed.
        return BitmapTransforms.roundCorners(
                resources.getDimensionPixelSize(DimenIds.notification_icon_radius), smallIcon,
                resources.getDimensionPixelSize(DimenIds.notification_big_icon_width),
                resources.getDimensionPixelSize(DimenIds.notification_height_collapsed),
                false, false, false, false, true, null
        );
    }

    @Override
    public void write(@NonNull DataOutputStream out) throws IOException
    {
        super.write(out);
        // Must match the version read checks. writeUTF throws UTFDataFormatException when the JSON
        // encodes to more than 65535 bytes.
        out.writeInt(1);
        out.writeUTF(articlesJson);
    }

    @NonNull
    public static Bundle read(@NonNull DataInputStream in) throws IOException
    {
        // Reads in write's order: parent data, then the version, then the JSON string.
        Bundle bundle = NewsPushNotification.read(in);
        if (in.readInt() != 1)
        {
            throw new IOException("Bad collapsable push notification version");
        }

        bundle.putString("news_digest_articles", in.readUTF());
        return bundle;
    }

    @Override
    @NonNull
    public NotificationBuilderCompat buildNotification()
    {
        NotificationBuilderCompat builder = super.buildNotification();
        // May be null, since createRemoteViews2 is allowed to return null.
        builder.bigContentView = createRemoteViews2();
        return builder;
    }

    @Nullable
    public abstract RemoteViews createRemoteViews2();

    @NonNull
    public abstract NewsPushModel.Type getModelType();

    public abstract int getLaunchSource();
}
