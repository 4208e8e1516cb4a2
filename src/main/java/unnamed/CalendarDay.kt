package unnamed

import java.util.Date

/** One cell of a calendar month grid: the day, whether it is the selected one, in the shown month, and today. */
data class CalendarDay(
    @JvmField val date: Date,
    @JvmField var selected: Boolean,
    @JvmField val inMonth: Boolean,
    @JvmField val today: Boolean,
)
