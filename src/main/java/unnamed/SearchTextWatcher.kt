/*
 * Copies every edit of the search field into the view model's searchQueryState after trimming it.
 * A null sequence becomes an empty query, and "  news " becomes "news".
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(val owner: EditFeedSourcesFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val searchText = s?.toString().orEmpty()
        val viewModel = owner.viewModel
        viewModel.searchQueryState.value = searchText.trim()
    }
}
