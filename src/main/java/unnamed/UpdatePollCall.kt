package unnamed

import androidx.sqlite.SQLiteConnection

/** Updates a stored poll row by its id; gives the number of rows changed (MatchPollDao.updatePoll). */
class UpdatePollCall(val dao: MatchPollDaoImpl, val entity: MatchPollEntity) : Function1<SQLiteConnection, Int> {
    override fun invoke(connection: SQLiteConnection): Int = MatchPollUpdateAdapter().handle(connection, entity)
}
