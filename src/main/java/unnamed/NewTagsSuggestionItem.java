package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.StartPageBaseAdapter;

/**
 * The tag suggestion card of the publisher feed. It reuses the interest group layout and is
 * removed once completed or when the profile stage drops.
 */
public final class NewTagsSuggestionItem extends NewsItem5 {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    public NewTagsSuggestionItem(@Nullable StartPageBaseAdapter adapter, boolean showLoadMore) {
        this.adapter = adapter;
        this.showLoadMore = showLoadMore;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
