package unnamed;

import androidx.annotation.NonNull;

/** The context that a start page feed's requests are made in: the news state and the feed's key. */
public final class FeedRequestContext {
    @NonNull
    public final NewsFacade host;
    @NonNull
    public final ContentRef feedKey;

    public FeedRequestContext(@NonNull NewsFacade host, @NonNull ContentRef feedKey) {
        this.host = host;
        this.feedKey = feedKey;
    }
}
