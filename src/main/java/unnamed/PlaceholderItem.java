package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

/**
 * A row of a comment list that is not a comment: the loading row, the comment count header, the
 * empty row, the row that loads more comments and the row that shows more replies of a comment.
 */
public final class PlaceholderItem extends ListItem2<String> {
    public static final AdFlags TYPE_LOADING = AdFlags.PRELOAD;
    public static final AdFlags TYPE_LOAD_MORE = AdFlags.LOAD_MORE;
    public static final AdFlags TYPE_MORE_REPLIES = AdFlags.COMMENT_SEE_ALL;
    public static final AdFlags TYPE_FOOTER = AdFlags.COMMENT_TYPE;
    public static final AdFlags TYPE_EMPTY = AdFlags.COMMENT_EMPTY;
    /** The view type of the count header, the first placeholder of a comment list. */
    public static final int VIEW_TYPE = TYPE_FOOTER.viewType;

    /** Comments in all (header) or replies not yet shown (more replies). */
    public int count;
    /** The text of a load-more row. */
    @Nullable
    public final String hint;
    /** The same object for every header of one list, so a new header is matched with the old one. */
    @Nullable
    public Object headerTag;

    public PlaceholderItem(@NonNull AdFlags type) {
        this(type, 0, null);
    }

    public PlaceholderItem(@NonNull AdFlags type, int count) {
        this(type, count, null);
    }

    public PlaceholderItem(@NonNull AdFlags type, @Nullable String hint) {
        this(type, 0, hint);
    }

    private PlaceholderItem(@NonNull AdFlags type, int count, @Nullable String hint) {
        super(type, UUID.randomUUID().toString(), type.name());
        this.count = count;
        this.hint = hint;
    }
}
