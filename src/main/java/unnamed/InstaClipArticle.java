package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsArticle;

/**
 * A feed card that shows one short clip ("insta_clip"). The clip's title and description are the
 * article's title and summary; the clip itself is stored with the card and opened from it.
 */
public final class InstaClipArticle extends NewsArticle {
    @NonNull
    public final ClipPost clip;

    public InstaClipArticle(@NonNull String type, long dateTime, @NonNull ClipPost clip, @NonNull String articleId,
            @NonNull FeedItemMeta feedItemMeta, @NonNull ContentRef stream) {
        super(clip.title, type, clip.description, null, null, ArticleOpener.OpenType.NONE, null, null, null, dateTime,
                null, null, 0, 0, 0, 0, null, null, null, null, null, articleId, null, dateTime, feedItemMeta, null, null,
                stream, 0, null, null);
        this.clip = clip;
    }
}
