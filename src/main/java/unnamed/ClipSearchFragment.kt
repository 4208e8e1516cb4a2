package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.opera.android.news.newsfeed.PublisherInfo

/**
 * The clip search page: a search field and its search button (ActionClickListener7 kind 0), which sends the
 * query with the page's origin and the clip the search was opened from (if any); the clips found are listed
 * under the field.
 */
class ClipSearchFragment(val pageInfo: PageInfo, val selectedClip: SelectedClip?) : Fragment() {
    var searchInput: EditText? = null
    private var resultsView: TextView? = null

    /** The clips the last search found; null while a search runs. */
    var results: List<ClipPost>? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val input = EditText(context).apply { setSingleLine() }
        searchInput = input
        val button = TextView(context).apply {
            setText(R.string.search)
            setOnClickListener(ActionClickListener7(this@ClipSearchFragment, 0))
        }
        val list = TextView(context)
        resultsView = list
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(button)
            addView(list)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchInput = null
        resultsView = null
    }

    /** The trimmed text of the search field ("" without a field). */
    fun currentQuery(): String = searchInput?.text?.toString()?.trim().orEmpty()

    /** Shows the clips found, one title a line; null clears the list while a search runs. */
    fun updateResults(clips: List<ClipPost>?) {
        results = clips
        resultsView?.text = clips?.joinToString("\n") { it.title ?: it.content ?: it.id }
    }

    /** Where the page was opened from; its tag goes with each search. */
    class PageInfo(val origin: Origin)

    class Origin(val tag: String)

    /** The clip the search was opened from. */
    class SelectedClip(val clipId: String, val postId: String?, val publisher: PublisherInfo?)
}
