package unnamed;

import androidx.annotation.NonNull;

/**
 * The football search's suggestion rows; a tap on one searches its text in the search page that
 * receives the clicks (ActionClickListener6's default).
 */
public final class SearchSuggestionsAdapter {
    @NonNull
    public final ClickHandler onSuggestionClick;

    public SearchSuggestionsAdapter(@NonNull ClickHandler onSuggestionClick) {
        this.onSuggestionClick = onSuggestionClick;
    }

    /** Where suggestion clicks go: the search page. */
    public static final class ClickHandler {
        @NonNull
        public final Object receiver;

        public ClickHandler(@NonNull Object receiver) {
            this.receiver = receiver;
        }
    }
}
