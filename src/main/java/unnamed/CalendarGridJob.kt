package unnamed

import java.util.Date
import kotlin.coroutines.Continuation

/** Collector of the days that have matches: hands them to the month grid, which marks them. */
class CalendarGridJob(
    private val adapter: CalendarAdapter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Collection<Date>) -> Unit {
    override suspend fun invoke(days: Collection<Date>) {
        adapter.setMatchDays(days)
    }
}
