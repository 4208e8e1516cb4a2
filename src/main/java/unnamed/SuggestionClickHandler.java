package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Click on a suggested search card of the search page (kind 0): the card's term is searched.
 * The card's view shows the term in its header text view.
 */
public final class SuggestionClickHandler implements View.OnClickListener {
    @NonNull
    public final SearchSuggestionFragment fragment;
    public final int kind;

    public SuggestionClickHandler(@NonNull SearchSuggestionFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        TextView term = view.findViewById(ViewIds.headerTextView);
        if (term == null || term.getText().length() == 0) return;
        fragment.startSearch(term.getText().toString(), null);
    }
}
