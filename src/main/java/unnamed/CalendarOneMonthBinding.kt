package unnamed

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.opera.android.custom_views.StylingTextView

/** Binding of layout football_calendar_one_month: a month title above the grid of its days. */
class CalendarOneMonthBinding(
    private val rootView: LinearLayout,
    @JvmField val grid: RecyclerView,
    @JvmField val title: StylingTextView,
) : BindingRoot {
    override fun getRoot(): LinearLayout = rootView
}
