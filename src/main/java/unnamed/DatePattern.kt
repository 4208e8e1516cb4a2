package unnamed

import com.opera.android.podcast.model.Podcast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The date shapes a podcast's publish time is shown in; each is a skeleton for the user's locale. */
enum class DatePattern(val skeleton: String) {
    MonthDay("MMMd"),
}

/** The podcast's publish time (seconds; none gives "") in the pattern, in the user's locale. */
fun formatDate(podcast: Podcast, pattern: DatePattern): String {
    val seconds = podcast.timestamp ?: return ""
    val locale = Locale.getDefault()
    val format = SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(locale, pattern.skeleton), locale)
    return format.format(Date(TimeUnit.SECONDS.toMillis(seconds)))
}
