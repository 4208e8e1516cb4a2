package unnamed;

import android.net.Uri;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.podcast.model.Podcast;

/** A roundup card of the feed: a titled summary with its image, source and share link. */
public class RoundupArticle extends NewsArticle {
    public RoundupArticle(String title, String summary, String sourceName, Uri originalImageUrl, Uri sourceUrl,
            long dateTime, Uri shareUrl, long publishTime, FeedItemMeta feedItemMeta, ContentRef stream, int flags,
            Podcast podcast) {
        super(title, "roundup", summary, sourceName, originalImageUrl, null, null, null, sourceUrl, dateTime, null, null,
                0, 0, 0, 0, null, null, null, null, shareUrl, null, null, publishTime, feedItemMeta, null, null, stream, 0,
                null, flags, null, null, null, null, null, null, null, null, null, null, null, null, podcast);
    }
}
