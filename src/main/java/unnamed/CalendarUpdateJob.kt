package unnamed

import java.util.Date
import kotlin.coroutines.Continuation

/** Collector of the calendar's selected date: marks that day in the month grid. */
class CalendarUpdateJob(
    private val adapter: CalendarAdapter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Date?) -> Unit {
    override suspend fun invoke(selected: Date?) {
        adapter.setSelected(selected)
    }
}
