package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What a list page tells about the rest of the list: whether there is more, and the cursor from
 * which the next page is asked for.
 */
public final class LoadMoreInfo {
    public final int count;
    @Nullable
    public final String cursor;
    /** The same as cursor: the id of the last item loaded, after which the next page starts. */
    @Nullable
    public final String nextId;
    public final boolean hasMore;

    public LoadMoreInfo(int count, @Nullable String cursor, boolean hasMore) {
        this.count = count;
        this.cursor = cursor;
        this.nextId = cursor;
        this.hasMore = hasMore;
    }

    /** Data of the row that stands where the first page is still loading. */
    public static final class Initial {
    }

    /** Data of a load-more row that loads the next page when reached. */
    public static final class Builder {
        /** A page with no cursor yet: the next load starts from the first page. */
        @NonNull
        public LoadMoreInfo build() {
            return new LoadMoreInfo(0, null, true);
        }
    }

    /** Data of a load-more row put in place of the rows it replaces. */
    public static final class Placeholder {
    }
}
