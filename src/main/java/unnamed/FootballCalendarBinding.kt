package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/**
 * Binding of layout football_calendar, the scores screen's calendar: the shown day between the month
 * buttons, the close button, today's selector and the pager of month pages.
 */
class FootballCalendarBinding(
    private val rootView: LinearLayout,
    @JvmField val headerSelector: DateSelectorView,
    @JvmField val daySelector: DateSelectorView,
    @JvmField val closeButton: View,
    @JvmField val previousMonthButton: View,
    @JvmField val nextMonthButton: View,
    @JvmField val monthPager: ViewPager,
) : BindingRoot {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FootballCalendarBinding(
            view as LinearLayout,
            view.requireViewById(R.id.header_selector),
            view.requireViewById(R.id.day_selector),
            view.requireViewById(R.id.close_button),
            view.requireViewById(R.id.previous_month_button),
            view.requireViewById(R.id.next_month_button),
            view.requireViewById(R.id.month_pager),
        )
    }
}
