package unnamed

import android.text.format.DateUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Case 0 selects the key value of a [FeedItem]. Any other case formats a timestamp
 * given in seconds as a relative time span for display in UI.
 */
class SelectorFunction(val id: Int) : Function1<Any?, Any?> {

    override operator fun invoke(lhs: Any?): Any? {
        when (id) {
            0 -> {
                // Case 0 requires a FeedItem. Any other input throws ClassCastException.
                val feedItem = lhs as FeedItem
                return feedItem.key
            }
            else -> {
                // Input is epoch seconds, converted to milliseconds. For example, 1700000000
                // becomes 1700000000000 ms. The minimum resolution is one day.
                val seconds = (lhs as Number).toLong()
                val cal = Calendar.getInstance()
                val now = cal.timeInMillis
                return DateUtils
                        .getRelativeTimeSpanString(
                                TimeUnit.SECONDS.toMillis(seconds), now,
                                DateUtils.DAY_IN_MILLIS,
                                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
                        )
                        .toString()
            }
        }
    }

    companion object {
        /**
         * The shared instance only performs the case 0 key selection.
         */
        @JvmField
        val instance = SelectorFunction(0)
    }
}
