package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URL;

/**
 * The news backend the feed talks to: the news feed host, the article detail host, where the pair
 * came from (the feed source: 1 the host resolver, 2 the preload config, ...), the language and
 * region it serves and the free-browsing token it carries, if any.
 */
public final class FeedEndpoint extends RepublishInfo {
    @NonNull
    public final URL newsFeedUrl;
    @NonNull
    public final URL articleDetailUrl;
    public final int origin;
    @NonNull
    public final AuthorizedDomainsConfig languageRegion;
    @Nullable
    public final String fbtToken;

    public FeedEndpoint(@NonNull URL newsFeedUrl, @NonNull URL articleDetailUrl, int origin,
            @NonNull AuthorizedDomainsConfig languageRegion, @Nullable String fbtToken) {
        this.newsFeedUrl = newsFeedUrl;
        this.articleDetailUrl = articleDetailUrl;
        this.origin = origin;
        this.languageRegion = languageRegion;
        this.fbtToken = fbtToken;
    }

}
