package unnamed

import com.opera.android.App
import com.opera.android.apexfootball.NewsApexFootballImpl
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * The load of one calendar month page (PagePagerAdapter.loadPage): which of its days have followed
 * matches, by kick-off in the football repository, join the calendar's match days that the grids mark.
 */
class PageLoadContinuation(
    private val screen: CalendarScreenState,
    private val days: List<CalendarDay>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { load() }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun load() {
        val repository = (App.apexFootballService() as? NewsApexFootballImpl)?.footballRepository ?: return
        // Kick-off times are stored in seconds.
        val kickOffDays = repository.dao.tournaments().first().mapNotNull { it.match }
            .map { dayOf(TimeUnit.SECONDS.toMillis(it.startTime)) }.toSet()
        val matchDays = days.filter { dayOf(it.date.time) in kickOffDays }.map { it.date }
        if (matchDays.isNotEmpty()) {
            screen.viewModel.days.update { it + matchDays }
        }
    }

    private fun dayOf(millis: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
    }
}
