package unnamed;

import androidx.annotation.NonNull;

/**
 * A news feed config for one user: the endpoint and features, and the user's id.
 */
public class CachedRequest extends NewsFeedConfig2 {

    @NonNull
    public final String userId;

    public CachedRequest(@NonNull FeedEndpoint feedEndpoint, @NonNull NewsFeedConfig2.Features features, @NonNull String userId) {
        super(feedEndpoint, features);
        this.userId = userId;
    }
}
