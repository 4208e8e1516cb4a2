package unnamed;

import androidx.annotation.Nullable;

/**
 * What the feed server told about an item besides its id: the recommendation's infra feedback.
 */
public final class ArticleMeta {
    @Nullable
    public final String infraFeedback;

    public ArticleMeta(@Nullable String infraFeedback) {
        this.infraFeedback = infraFeedback;
    }
}
