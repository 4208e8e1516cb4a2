/*
 * Builds one of three objects on demand, picking the case by caseIndex and casting the single
 * captured value to the type that case needs. Case 0 inflates a one-month calendar view, connects
 * a new adapter to the view model's flows, fills it with that month's day cells and stores it on
 * the screen. Case 1 asks BetTipsPresenterFactory to build from a fragment, and any other index
 * wraps the database in a team DAO.
 */
package unnamed

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.opera.android.apexfootball.oscore.data.db.OscoreDatabase_Impl
import com.opera.android.apexfootball.scores.FootballBetTipsFragment
import com.opera.android.custom_views.StylingTextView

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FactoryFunction(
	private val captured: Any,
	private val caseIndex: Int
) : () -> Any? {
	override fun invoke(): Any? =
		when (caseIndex) {
			0 -> {
				val screen = captured as CalendarScreenState
				val view: View = LayoutInflater.from(screen.context)
					.inflate(R.layout.football_calendar_one_month, null, false)
				// missingId is set before each lookup, so the exception names the first view that
				// could not be found.
				var missingId = R.id.calendar_grid
				val grid = ViewBindingUtils.findChildViewById(missingId, view) as RecyclerView?
				val title = if (grid != null) {
					missingId = R.id.title
					ViewBindingUtils.findChildViewById(missingId, view) as StylingTextView?
				} else {
					null
				}
				if (grid == null || title == null) {
					val resourceName = view.resources.getResourceName(missingId)
					throw NullPointerException("Missing required view with ID: " + resourceName)
				}
				val binding = CalendarOneMonthBinding(view as LinearLayout, grid, title)
				val format: DateFormat = SimpleDateFormat("MMM yyyy", Locale.getDefault()).apply {
					// The formatter uses the default calendar's time zone, so the title shows an
					// abbreviated month name and a four-digit year in local time.
					timeZone = Calendar.getInstance().timeZone
				}
				val month = screen.month
				title.text = format.format(month.date)
				val adapter = CalendarAdapter(SwitchFunction(screen, 0))
				val viewModel = screen.viewModel

				// Both collectors run in screen.scope and stop when that scope is cancelled.
				viewModel.selected.onEach(CalendarUpdateJob(adapter, null)).launchIn(screen.scope)
				viewModel.days.onEach(CalendarGridJob(adapter, null)).launchIn(screen.scope)

				val days = buildList {
					val monthDate = month.date

					val weekCalendar = Calendar.getInstance()
					weekCalendar.time = monthDate
					weekCalendar.set(Calendar.DAY_OF_MONTH, 1)
					// Days of the previous month shown before the 1st, weeks start on Monday
					val leadingDays = when (weekCalendar.get(Calendar.DAY_OF_WEEK)) {
						Calendar.SUNDAY -> 6
						Calendar.MONDAY -> 0
						Calendar.TUESDAY -> 1
						Calendar.WEDNESDAY -> 2
						Calendar.THURSDAY -> 3
						Calendar.FRIDAY -> 4
						Calendar.SATURDAY -> 5
						else -> throw UnsupportedOperationException()
					}

					val firstDayCalendar = Calendar.getInstance()
					firstDayCalendar.time = monthDate
					firstDayCalendar.set(Calendar.DAY_OF_MONTH, 1)
					val firstDay: Date = firstDayCalendar.time

					val lengthCalendar = Calendar.getInstance()
					lengthCalendar.time = monthDate
					val daysInMonth = lengthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)

					// Negative offsets are days from the previous month and are marked as outside
					// the month. For example, a 30-day month that starts on a Wednesday gives
					// offsets -2 to 29, which is 32 cells.
					for (offset in -leadingDays until daysInMonth) {
						val day: Date = if (offset == 0) {
							firstDay
						} else {
							val dayCalendar = Calendar.getInstance()
							dayCalendar.time = firstDay
							dayCalendar.add(Calendar.DAY_OF_MONTH, offset)
							dayCalendar.time
						}
						// A cell counts as selected only when its Date equals the current
						// selection to the millisecond, time of day included.
						add(
							CalendarDay(
								day,
								day == viewModel.selected.state.value,
								offset >= 0,
								DateUtils.isToday(day.time)
							)
						)
					}
				}

				adapter.submit(days)
				screen.adapter = adapter
				binding.grid.adapter = adapter
				binding
			}

			1 -> {
				val thisRef = captured as FootballBetTipsFragment
				BetTipsPresenterFactory.create(thisRef)
			}

			else -> {
				TeamDaoImpl(captured as OscoreDatabase_Impl)
			}
		}
}//FactoryFunction
