package unnamed;

import androidx.annotation.Nullable;

/**
 * The topic an article group belongs to: its id, used to request the topic feed and to report
 * actions, and its display name.
 */
public final class ArticleExtras {
    @Nullable
    public final String id;
    @Nullable
    public final String name;

    public ArticleExtras(@Nullable String id, @Nullable String name) {
        this.id = id;
        this.name = name;
    }
}
