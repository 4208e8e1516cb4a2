package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The details loaded for an article card: the entries shown under it and, when the card is
 * selected, the extra entries.
 */
public final class ArticleContent {
    @NonNull
    public final List<FeedEntry> entries;
    @Nullable
    public final List<FeedEntry> extraEntries;

    public ArticleContent(@Nullable List<? extends FeedEntry> entries, @Nullable List<? extends FeedEntry> extraEntries) {
        this.entries = entries != null ? new ArrayList<>(entries) : new ArrayList<>();
        this.extraEntries = extraEntries != null ? new ArrayList<>(extraEntries) : null;
    }
}
