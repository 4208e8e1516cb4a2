package unnamed

import android.content.Context
import android.view.View
import kotlinx.coroutines.Job

/**
 * One month page of the scores calendar: its view (built on first use), the adapter of its day grid,
 * and the job that loads the match days of that month.
 */
class CalendarScreenState(
    @JvmField val context: Context,
    @JvmField val month: CalendarMonth,
    @JvmField val scope: LifecycleBoundContext,
    @JvmField val viewModel: CalendarViewModel,
) {
    @JvmField var adapter: CalendarAdapter? = null
    @JvmField var job: Job? = null

    val binding: CalendarOneMonthBinding by lazy { FactoryFunction(this, 0).invoke() as CalendarOneMonthBinding }

    val view: View get() = binding.root

    /** A tapped day goes to the view model, which owns the selected date. */
    val dateSelection: CalendarViewModel get() = viewModel
}
