package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.StartPageBaseAdapter;

/**
 * A card holding a horizontal list of suggested tags, shown by NewTagsSuggestionViewHolder. The
 * nested adapter supplies the tags; the load-more button shows only while more can be fetched.
 */
public abstract class NewsItem5 extends FeedItem2 {
    /** Adapter of the tag row; the holder swaps it in when it differs from the bound one. */
    @Nullable
    public StartPageBaseAdapter adapter;
    /** Whether the load-more button is visible. */
    public boolean showLoadMore;
    /** Set once the reader tapped the load-more button. */
    public boolean clicked;
    /** Set once the reader finished picking from the suggestions. */
    public boolean completed;
}
