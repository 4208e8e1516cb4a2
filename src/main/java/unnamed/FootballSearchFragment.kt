package unnamed

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import com.opera.android.apexfootball.search.SearchEvent

/**
 * The football search screen (the navigation graph's footballSearch): a query box over the tournament results
 * (SearchTournamentsFragment, its child page), which share this screen's [FootballSearchViewModel]; each edit of the
 * box is sent to it as the query.
 */
class FootballSearchFragment : Fragment() {
    fun searchViewModel(): FootballSearchViewModel = ViewModelProvider(this)[FootballSearchViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val box = EditText(context).apply {
            id = ViewIds.search_text
            hint = context.getString(android.R.string.search_go)
            inputType = InputType.TYPE_CLASS_TEXT
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setSingleLine()
        }
        val results = FragmentContainerView(context).apply { id = ViewIds.search_content }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(box, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(results, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val box = view.findViewById<EditText>(ViewIds.search_text)!!
        box.setText(searchViewModel().query.value)
        box.doAfterTextChanged { searchViewModel().sendEvent(SearchEvent.Input.Query(it.toString())) }
        box.requestFocus()
        viewLifecycleOwner.lifecycleScope.launch {
            searchViewModel().navigation.filterNotNull().collect {
                searchViewModel().navigation.value = null
                NavHostFragment.findNavController(this@FootballSearchFragment).navigate(it)
            }
        }
        if (childFragmentManager.findFragmentById(ViewIds.search_content) == null) {
            childFragmentManager.beginTransaction().add(ViewIds.search_content, SearchTournamentsFragment()).commit()
        }
    }
}
