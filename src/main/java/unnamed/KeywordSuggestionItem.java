package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A keyword the search server suggests for the typed query. */
public final class KeywordSuggestionItem extends SuggestionItem {
    public static final int viewType = RequestCodes2.nextRequestCode(null);

    public KeywordSuggestionItem(@NonNull String keyword, @Nullable String query) {
        super(keyword, query, "keyword_suggestion", null);
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
