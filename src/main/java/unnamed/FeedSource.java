package unnamed;

import androidx.annotation.Nullable;

/**
 * What one category feed loads: the category (FeedConfig2) it stands for, keyed by the category id (the
 * loaders store per-feed state such as "update_period_start_" + id under it). Null for a feed of no category.
 */
public class FeedSource {
    @Nullable
    public final FeedConfig2 config;
    @Nullable
    public final String id;

    public FeedSource(@Nullable FeedConfig2 config) {
        this.config = config;
        this.id = config != null ? config.id : null;
    }
}
