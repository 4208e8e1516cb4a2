package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The row of a searched keyword (SearchKeywordItem), on the keyword suggestion layout, made by
 * SuggestionViewHolderFactory; a tap goes to the search page's listener.
 */
public final class SearchKeywordViewHolder extends ItemViewHolderBase {
    public SearchKeywordViewHolder(@NonNull View itemView, @Nullable CardItem.Listener listener) {
        super(itemView, listener);
    }
}
