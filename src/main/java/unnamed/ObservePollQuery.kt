package unnamed

import androidx.sqlite.SQLiteConnection

/** The query that MatchPollDaoImpl's option flow runs again on each change: the poll's options, in position order. */
class ObservePollQuery(val pollId: Long, val dao: MatchPollDaoImpl) : Function1<SQLiteConnection, List<MatchPollOptionEntity>> {
    override fun invoke(connection: SQLiteConnection): List<MatchPollOptionEntity> = dao.readOptions(connection, pollId)
}
