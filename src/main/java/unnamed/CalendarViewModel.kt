package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Date

/**
 * State of the football scores calendar, shared by its month pages (PagePagerAdapter): the selected
 * day, which a tapped day sets (SwitchFunction kind 0), and the days that have matches, which the
 * month loads fill in; each page's grid follows both (FactoryFunction kind 0).
 */
class CalendarViewModel : ViewModel() {
    val selected = SelectedDate(MutableStateFlow(null))

    /** The calendar as the scores screen reads it: the selected day. */
    val calendarState = CalendarState(selected.state)

    /** Today, from which the calendar's month pages count. */
    val currentDate = MutableStateFlow(Date())

    /** The days with matches; an empty set until a month load reports them. */
    val days = MutableStateFlow<Collection<Date>>(emptySet())

    fun select(date: Date) {
        selected.state.value = date
    }

    /** The selected day as a flow; state holds the current value (null before any selection). */
    class CalendarState(@JvmField val selectedDate: StateFlow<Date?>)

    class SelectedDate(@JvmField val state: MutableStateFlow<Date?>) : Flow<Date?> by state
}
