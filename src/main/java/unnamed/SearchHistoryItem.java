package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A past search in the suggestion list: tapping it runs the same query again. */
public final class SearchHistoryItem extends CardItem {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @NonNull
    public final String query;
    /** The page the search opened, if it was a direct address; null for a plain query. */
    @Nullable
    public final String url;

    public SearchHistoryItem(@NonNull String query) {
        this(query, null);
    }

    public SearchHistoryItem(@NonNull String query, @Nullable String url) {
        super(query);
        this.query = query;
        this.url = url;
    }

    @Override
    public final int getViewType() {
        return VIEW_TYPE;
    }
}
