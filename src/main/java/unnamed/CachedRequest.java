package unnamed;

import androidx.annotation.NonNull;

/**
 * A feed request that also carries a cacheKey string supplied by the caller.
 */
public class CachedRequest extends FeedRequest {

    @NonNull
    public final String cacheKey;

    public CachedRequest(@NonNull FeedEndpoint feedEndpoint, @NonNull FeedRequest.Callback callback, @NonNull String str) {
        super(feedEndpoint, callback);
        this.cacheKey = str;
    }
}
