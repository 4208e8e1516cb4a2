package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/** The loaded news feed state: the supported categories (all, in the stored order), the selected ones, and the active country/language. */
public final class FeedState {
    @NonNull
    public final List<FeedConfig2> categories;
    @NonNull
    public final List<FeedConfig2> extraCategories;
    @Nullable
    public final AuthorizedDomainsConfig authorizedDomains;
    /** The news device id the server gave with this state (the "news_device_id" of tracked urls). */
    @Nullable
    public String deviceId;
    /** The server's feed state from the latest feed answer, as NewsFeedRequest stores it. */
    @Nullable
    public String serverState;

    public FeedState(@NonNull List<FeedConfig2> categories, @NonNull List<FeedConfig2> extraCategories, @Nullable AuthorizedDomainsConfig authorizedDomains) {
        this.categories = categories;
        this.extraCategories = extraCategories;
        this.authorizedDomains = authorizedDomains;
    }
}
