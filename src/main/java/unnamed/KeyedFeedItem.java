package unnamed;

import androidx.annotation.NonNull;

/**
 * A feed item tied to an article by key, e.g. an item shown under the news card of that article.
 * When the card goes, {@link com.opera.android.recommendations.newsfeed_adapter.ItemRemovalListener}
 * removes the first keyed item whose key equals the card's article id along with it.
 */
public abstract class KeyedFeedItem extends FeedItem2 {
    @NonNull
    public final String key;

    public KeyedFeedItem(@NonNull String key) {
        this.key = key;
    }
}
