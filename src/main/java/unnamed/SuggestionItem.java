package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One search suggestion row: its text (an article title, a keyword, a publisher name), the query
 * it was suggested for, the tag of the list that offers it and the source it comes from.
 */
public class SuggestionItem extends TextItem {
    /** Assigned once at class load, so every suggestion row shares it. */
    public static final int viewType = RequestCodes2.nextRequestCode(null);
    @Nullable
    public final String query;
    @NonNull
    public final String tag;
    @Nullable
    public final String sourceName;
    /** The page that lists this suggestion, when one does (ClickDispatcher2 kind 6 scrolls it to the row). */
    @Nullable
    public Host host;

    public SuggestionItem(@Nullable String text, @Nullable String query, @NonNull String tag, @Nullable String sourceName) {
        super(text);
        this.query = query;
        this.tag = tag;
        this.sourceName = sourceName;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    /** Where a suggestion is listed: the page (kind) that shows it. */
    public static final class Host {
        @NonNull
        public final Object kind;

        public Host(@NonNull Object kind) {
            this.kind = kind;
        }
    }
}
