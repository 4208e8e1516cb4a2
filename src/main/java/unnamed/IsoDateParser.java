/*
 * Converts feed article entries into Article objects, skipping entries without an image URL, and
 * parses each publish time as an ISO timestamp in US locale. On API 24 and above the X pattern
 * accepts a trailing Z directly. Older versions only parse numeric offsets, so the Z is rewritten
 * first.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class IsoDateParser {
    @NonNull
    public static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US);
            } else {
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            }
        }
    };

    @NonNull
    public static ArrayList<Article> toArticles(@NonNull ArticleEntry[] items) {
        final ArrayList<Article> result = new ArrayList<>();
        for (ArticleEntry item : items) {
            final String url = (String) item.image.value;
            if (url != null) {
                var imageUrl = Uri.parse(url);
                var subCategories = item.subCategories;
                final Uri uri = Uri.parse(item.url);

                ArticleUri.articleUri(item.id);
                var source = item.source;
                var fullUri = Uri.parse(source.link);

                Date publishDate;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        publishDate = dateFormat.get().parse(item.publishTime);
                    } else {
                        String dateStr = item.publishTime;
                        // A time ending in Z becomes the same text ending in +0000. Any other
                        // ending fails this check and falls back to the current time.
                        if (!dateStr.endsWith("Z")) {
                            throw new ParseException("Expected Z", dateStr.length()-1);
                        }
                        dateStr = dateStr.substring(0, dateStr.length()-1) + "+0000";
                        publishDate = dateFormat.get().parse(dateStr);
                    }
                } catch (ParseException e) {
                    // If parsing fails, use the current time.
                    publishDate = Calendar.getInstance().getTime();
                }
                ArticleCategory category = new ArticleCategory(item.id, source.code, item.label, null,
                        null, source.type);
                result.add(new Article(
                        item.title,
                        item.summary,
                        imageUrl,
                        subCategories.values,
                        uri,
                        fullUri,
                        source.name,
                        item.id,
                        publishDate,
                        category));
            }
        }
        return result;
    }
}
