/*
 * Acts as a one-argument callback whose behaviour is picked by kind. In each branch, owner and the
 * argument are cast to the types that branch expects, and a mismatch throws ClassCastException.
 * Kind 0 clears a calendar job. Kind 1 reports the tournament page at an index. Kind 2 reads every
 * speed-dial row through an SQLite connection into a list of entities. Any other kind passes a
 * mapped publisher set, or a failure, to a PublisherSource.Callback.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import com.opera.android.news.newsfeed.PublisherInfo
import com.opera.android.apexfootball.page.TournamentDetailPageInfo
import com.opera.android.apexfootball.tournamentdetails.FootballTournamentFragment

class ResultCallback11(
    val owner: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    @Override
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                // Whether a throwable or null arrives, the state's job reference is dropped and
                // Unit is returned.
                val error = obj as Throwable?
                val calendarScreenState = owner as CalendarScreenState
                calendarScreenState.job = null
                return Unit
            }
            1 -> {
                // The argument is a page index. A null page list throws IllegalArgumentException
                // before anything is reported. An index outside the list makes List.get throw
                // IndexOutOfBoundsException.
                val index = obj as Int
                val footballTournamentFragment = owner as FootballTournamentFragment
                val viewModel = footballTournamentFragment.tournamentViewModel()
                val tournamentInfo = viewModel.pages.state.value as List<TournamentDetailPageInfo>?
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
                // order is back-quoted because it is an SQL keyword. Rows arrive sorted by it, and
                // the returned list keeps that order.
                val statement = connection.prepare("SELECT * FROM speed_dials ORDER BY `order`")
                // The finally block closes the statement whether the loop finishes or a column
                // lookup or read throws.
                try {
                    val publisherIdIndex = Preconditions3.getColumnIndexOrThrow(statement, "publisherId")
                    val publisherNameIndex = Preconditions3.getColumnIndexOrThrow(statement, "publisherName")
                    val logoIndex = Preconditions3.getColumnIndexOrThrow(statement, "logo")
                    val descriptionIndex = Preconditions3.getColumnIndexOrThrow(statement, "description")
                    val subscribersIndex = Preconditions3.getColumnIndexOrThrow(statement, "subscribers")
                    val postsIndex = Preconditions3.getColumnIndexOrThrow(statement, "posts")
                    val typeIndex = Preconditions3.getColumnIndexOrThrow(statement, "type")
                    val oscoreIdIndex = Preconditions3.getColumnIndexOrThrow(statement, "oscoreId")
                    val domainIndex = Preconditions3.getColumnIndexOrThrow(statement, "domain")
                    val orderIndex = Preconditions3.getColumnIndexOrThrow(statement, "order")
                    val entities = arrayListOf<SpeedDialEntity>()
                    while (statement.step()) {
                        val publisherId = statement.getText(publisherIdIndex)
                        val publisherName = statement.getText(publisherNameIndex)
                        val logo = statement.getText(logoIndex)
                        // Only description, oscoreId and domain are checked for NULL. All other
                        // columns are read directly.
                        val description: String?
                        description = if (statement.isNull(descriptionIndex)) {
                            null
                        } else {
                            statement.getText(descriptionIndex)
                        }
                        // Integer columns are read as Long and narrowed with toInt, which keeps
                        // the low 32 bits. For example, 5,000,000,000 becomes 705,032,704.
                        val subscribers = statement.getLong(subscribersIndex).toInt()
                        val posts = statement.getLong(postsIndex).toInt()
                        val typeName = statement.getText(typeIndex)
                        val publisherType = SpeedDialDaoImpl.__PublisherType_stringToEnum(typeName)
                        var oscoreId: Long?
                        if (statement.isNull(oscoreIdIndex)) {
                            oscoreId = null
                        } else {
                            oscoreId = statement.getLong(oscoreIdIndex)
                        }
                        val domain: String?
                        domain = if (statement.isNull(domainIndex)) {
                            null
                        } else {
                            statement.getText(domainIndex)
                        }
                        entities.add(SpeedDialEntity(publisherId, publisherName, logo, description, subscribers, posts, publisherType, oscoreId, domain, statement.getLong(orderIndex).toInt()))
                    }
                    // An empty table gives an empty list.
                    return entities
                } finally {
                    statement.close()
                }
            }
            else -> {
                val publishers = obj as List<*>?
                val callback = owner as PublisherSource.Callback
                // A null list goes to onFailed instead. This branch returns null either way.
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
