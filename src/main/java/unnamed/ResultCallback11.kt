package unnamed

import androidx.sqlite.SQLiteConnection
import com.opera.android.news.newsfeed.PublisherInfo
import com.opera.android.apexfootball.page.TournamentDetailPageInfo
import com.opera.android.apexfootball.tournamentdetails.FootballTournamentFragment

/**
 * Behaviour depends on kind; owner and obj must have the types cast in the matching branch.
 */
class ResultCallback11(
    val owner: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    @Override
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val error = obj as Throwable?
                val calendarScreenState = owner as CalendarScreenState
                // The job reference is cleared whether the job ended normally or with an error.
                calendarScreenState.job = null
                return Unit
            }
            1 -> {
                val index = obj as Int
                val footballTournamentFragment = owner as FootballTournamentFragment
                val resolvedEvent = footballTournamentFragment.tournamentViewModel()
                // Throws IllegalArgumentException until the pages are loaded. The index must be
                // within the list, or get throws IndexOutOfBoundsException.
                val tournamentInfo = resolvedEvent.pages.state.value as List<TournamentDetailPageInfo>?
                if (tournamentInfo == null) {
                    throw IllegalArgumentException("Required value was null.")
                }
                footballTournamentFragment.apexFootballReporter.report(
                    ReportScope.COMPETITION,
                    footballTournamentFragment.tournamentViewModel().tournament.name,
                    tournamentInfo.get(index).title
                )
                return Unit
            }
            2 -> {
                val speedDialDaoImpl = owner as SpeedDialDaoImpl
                val connection = obj as SQLiteConnection
                // Rows come back sorted by the `order` column. The statement is closed in finally,
                // even when a column lookup or a read throws.
                val statement = connection.prepare("SELECT * FROM speed_dials ORDER BY `order`")
                try {
                    val columnIndexOrThrow = Preconditions3.getColumnIndexOrThrow(statement, "publisherId")
                    val columnIndexOrThrow2 = Preconditions3.getColumnIndexOrThrow(statement, "publisherName")
                    val columnIndexOrThrow3 = Preconditions3.getColumnIndexOrThrow(statement, "logo")
                    val columnIndexOrThrow4 = Preconditions3.getColumnIndexOrThrow(statement, "description")
                    val columnIndexOrThrow5 = Preconditions3.getColumnIndexOrThrow(statement, "subscribers")
                    val columnIndexOrThrow6 = Preconditions3.getColumnIndexOrThrow(statement, "posts")
                    val columnIndexOrThrow7 = Preconditions3.getColumnIndexOrThrow(statement, "type")
                    val columnIndexOrThrow8 = Preconditions3.getColumnIndexOrThrow(statement, "oscoreId")
                    val columnIndexOrThrow9 = Preconditions3.getColumnIndexOrThrow(statement, "domain")
                    val columnIndexOrThrow10 = Preconditions3.getColumnIndexOrThrow(statement, "order")
                    val arrayList = arrayListOf<SpeedDialEntity>()
                    while (statement.step()) {
                        val publisherId = statement.getText(columnIndexOrThrow)
                        val publisherName = statement.getText(columnIndexOrThrow2)
                        val logo = statement.getText(columnIndexOrThrow3)
                        val description: String?
                        description = if (statement.isNull(columnIndexOrThrow4)) {
                            null
                        } else {
                            statement.getText(columnIndexOrThrow4)
                        }
                        // Long values are narrowed to Int, and values outside the Int range wrap.
                        // Example: 3000000000 becomes -1294967296.
                        val subscribers = statement.getLong(columnIndexOrThrow5).toInt()
                        val posts = statement.getLong(columnIndexOrThrow6).toInt()
                        val typeName = statement.getText(columnIndexOrThrow7)
                        val publisherType = SpeedDialDaoImpl.__PublisherType_stringToEnum(typeName)
                        var oscoreId: Long?
                        if (statement.isNull(columnIndexOrThrow8)) {
                            oscoreId = null
                        } else {
                            oscoreId = statement.getLong(columnIndexOrThrow8)
                        }
                        val domain: String?
                        domain = if (statement.isNull(columnIndexOrThrow9)) {
                            null
                        } else {
                            statement.getText(columnIndexOrThrow9)
                        }
                        arrayList.add(SpeedDialEntity(publisherId, publisherName, logo, description, subscribers, posts, publisherType, oscoreId, domain, statement.getLong(columnIndexOrThrow10).toInt()))
                    }
                    return arrayList
                } finally {
                    statement.close()
                }
            }
            else -> {
                val publishers = obj as List<*>?
                val callback = owner as PublisherSource.Callback
                if (publishers != null) {
                    // The LinkedHashSet drops duplicate mapped values and keeps first-seen order.
                    // An empty list still goes to onLoaded, with an empty set.
                    val mapped = publishers.map(RemoteActions(12)::apply)
                    @Suppress("UNCHECKED_CAST")
                    callback.onLoaded(LinkedHashSet(mapped as List<PublisherInfo>))
                } else {
                    callback.onFailed()
                }
                return null
            }
        }
    }
}
