package unnamed

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date

/**
 * The day grid of one calendar month, a week per row: a tapped day goes to onDayClick, the
 * selected day is filled, days with matches are marked and days of the neighbouring months are dimmed.
 */
class CalendarAdapter(@JvmField val onDayClick: (Date) -> Any?) : RecyclerView.Adapter<CalendarAdapter.DayHolder>() {
    private var days: List<CalendarDay> = emptyList()
    private var matchDays: Set<Date> = emptySet()

    class DayHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** The days the grid shows now, as last submitted (PagePagerAdapter loads their match days). */
    val currentList: List<CalendarDay> get() = days

    fun submit(newDays: List<CalendarDay>) {
        days = newDays
        notifyDataSetChanged()
    }

    /** Marks the given day as the selected one (exact date match), or none for null. */
    fun setSelected(selected: Date?) {
        days.forEach { it.selected = it.date == selected }
        notifyDataSetChanged()
    }

    /** The days of the month that have matches. */
    fun setMatchDays(newMatchDays: Collection<Date>) {
        matchDays = newMatchDays.toSet()
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 7)
        }
    }

    override fun getItemCount() = days.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHolder {
        val text = TextView(parent.context)
        val size = (parent.resources.displayMetrics.density * 40).toInt()
        text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
        text.gravity = Gravity.CENTER
        return DayHolder(text)
    }

    override fun onBindViewHolder(holder: DayHolder, position: Int) {
        val day = days[position]
        val calendar = Calendar.getInstance()
        calendar.time = day.date
        val text = holder.text
        text.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
        text.typeface = if (day.today) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        val hasMatches = day.date in matchDays
        when {
            day.selected -> {
                text.setBackgroundColor(Color.rgb(0x1A, 0x73, 0xE8))
                text.setTextColor(Color.WHITE)
            }
            else -> {
                text.setBackgroundColor(if (hasMatches) Color.rgb(0xE8, 0xF0, 0xFE) else Color.TRANSPARENT)
                text.setTextColor(if (day.inMonth) Color.rgb(0x20, 0x21, 0x24) else Color.rgb(0x9A, 0xA0, 0xA6))
            }
        }
        text.setOnClickListener(ClickHandler7(1, this, day))
    }
}
