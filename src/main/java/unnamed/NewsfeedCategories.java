package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The news categories as loaded for one account (NewsfeedCategoriesLoader): the account's request
 * key, the supported categories in their stored order, and the selected ones.
 */
public final class NewsfeedCategories extends CachedRequest {
    @NonNull
    public final List<FeedConfig2> categories;
    @NonNull
    public final List<FeedConfig2> visibleCategories;

    public NewsfeedCategories(@NonNull FeedEndpoint endpoint, @NonNull NewsFeedConfig2.Features features, @NonNull String userId,
            @NonNull List<FeedConfig2> categories, @NonNull List<FeedConfig2> visibleCategories) {
        super(endpoint, features, userId);
        this.categories = categories;
        this.visibleCategories = visibleCategories;
    }
}
