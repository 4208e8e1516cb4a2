package unnamed;

import androidx.annotation.NonNull;

/**
 * A suggested football search text (ActionClickListener6's default searches it).
 */
public final class SearchSuggestion {
    @NonNull
    public final String text;

    public SearchSuggestion(@NonNull String text) {
        this.text = text;
    }
}
