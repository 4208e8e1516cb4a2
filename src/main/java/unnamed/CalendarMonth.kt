package unnamed

import java.util.Date

/** One month page of the scores calendar, named by a date within that month (the pager's key object). */
data class CalendarMonth(@JvmField val date: Date)
