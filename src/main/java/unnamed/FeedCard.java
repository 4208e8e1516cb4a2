package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.Locale;

/**
 * A card of an operating activity shown in the news feed (a feed card, a banner or a web view
 * card), made from the activity item it shows. Its impressions are reported as card events.
 */
public class FeedCard extends FeedItem2 {
    /** The kinds of cards; each has a view type of its own. */
    public enum Type {
        FEED_CARD,
        BANNER,
        WEBVIEW_CARD;

        public final int viewType = RequestCodes2.nextRequestCode(null);
        @NonNull
        public final String key = name().toLowerCase(Locale.US);
    }

    @NonNull
    public final NewsItem2 article;
    @NonNull
    public final Type cardType;
    @NonNull
    public final NewsFeedBackend backend;
    /** Told when the card's view is bound and unbound. */
    @Nullable
    public FeedItem2.Listener itemCallback;

    public FeedCard(@NonNull NewsItem2 article, @NonNull Type cardType, @NonNull NewsFeedBackend backend) {
        this.article = article;
        this.cardType = cardType;
        this.backend = backend;
    }

    public int getType() {
        return cardType.viewType;
    }

    @Override
    public int getViewType() {
        return getType();
    }

    /** The kind of card, as the card events report it. */
    @NonNull
    public String getNewsType() {
        return cardType.key;
    }

    /** The channel the activity was delivered through, which the card events report as its request. */
    @NonNull
    public String getRequestId() {
        return article.channel != null ? article.channel : "";
    }

    @NonNull
    public String getId() {
        return article.id;
    }
}
