package unnamed;

import androidx.annotation.NonNull;

/** The suggestion row that runs the typed query on the configured Google search page. */
public final class GoogleSearchCard extends SuggestionItem {
    @NonNull
    public final String searchUrl;

    public GoogleSearchCard(@NonNull String query, @NonNull String searchUrl) {
        super(query, query, "google_search", UrlUtils.getDomain(searchUrl));
        this.searchUrl = searchUrl;
    }
}
