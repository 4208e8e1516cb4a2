package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Date

/**
 * A day that the scores calendar offers (its header the shown day, its day selector today): a tap hands
 * the view's date to its listener.
 */
class DateSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    @JvmField var date: Date? = null

    fun interface Listener {
        fun onDateSelected(date: Date)
    }

    fun setListener(listener: Listener?) {
        setOnClickListener { date?.let { listener?.onDateSelected(it) } }
    }
}
