package unnamed;

import androidx.annotation.Nullable;

/** Posted when the news feed got new content for a category (null for the main feed). */
public final class FeedUpdate {
    @Nullable
    public final String categoryId;

    public FeedUpdate(@Nullable String categoryId) {
        this.categoryId = categoryId;
    }
}
