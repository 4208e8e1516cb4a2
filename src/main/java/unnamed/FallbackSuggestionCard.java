package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The row shown when no suggestion matches: it offers the typed query itself (the text is empty, so the query shows). */
public final class FallbackSuggestionCard extends SuggestionItem {
    public FallbackSuggestionCard(@Nullable String text, @NonNull String query) {
        super(text == null || text.isEmpty() ? query : text, query, "fallback_suggestion", null);
    }
}
