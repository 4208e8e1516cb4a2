package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The row of a keyword that the search server suggests (KeywordSuggestionItem), made by
 * SuggestionViewHolderFactory; a tap goes to the search page's listener.
 */
public final class KeywordSuggestionViewHolder extends ItemViewHolderBase {
    public KeywordSuggestionViewHolder(@NonNull View itemView, @Nullable CardItem.Listener listener) {
        super(itemView, listener);
    }
}
