/*
 * Click handler for the search bar buttons, dispatched by view id. The back button closes the
 * search. The search button runs a search with the typed text, or with the hint text when nothing
 * was typed, and reports the action when the search succeeds. The clear button empties the field
 * and signals that the bar is ready. Any other id also closes the search.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.utilities.StringUtils;

import java.util.HashSet;

public final class SearchBarClickListener extends ThrottledClickListener {
    @NonNull
    public final BaseSearchFragment controller;

    public SearchBarClickListener(@NonNull BaseSearchFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onThrottledClick(View v) {
        int id = v.getId();
        BaseSearchFragment controller = this.controller;

        if (id == ViewIds.search_back_button) {
            controller.closeSearch();
            return;
        }
        if (id == ViewIds.search_button) {
            View view = controller.searchText;
            // If the search text view is absent, the button does nothing.
            if (view == null) {
                return;
            }
            view.clearFocus();
            String query = controller.getQueryText();
            // Example: with an empty field and the hint "weather", the search runs for "weather".
            if (TextUtils.isEmpty(query)) {
                query = controller.getHintText();
            }
            // The UI event is reported only when performSearch returns true.
            if (controller.performSearch(query, null)) {
                NewsUiElement source = NewsUiElement.SEARCH_BUTTON_OF_SEARCH_ACTION_BAR;
                // A null query is reported as just "query: ".
                String details = "query: ".concat(query != null ? query : "");
                controller.getSearchController().reportUiElement(source, details, false);
            }
            return;
        }
        if (id == ViewIds.search_text_clear) {
            TextView view = controller.searchText;
            if (view != null) {
                view.setText("");
            }

            // This runs even when the text view is null.
            controller.onSearchBarReady();
        } else {
            controller.closeSearch();
        }
    }
}
