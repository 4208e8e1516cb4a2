package unnamed

import androidx.sqlite.SQLiteConnection

/** The poll's options as they stand now, read once (MatchPollDao.getPollOptionsSnapshot). */
class GetPollOptionsSnapshotQuery(val pollId: Long) : Function1<SQLiteConnection, List<MatchPollOptionEntity>> {
    override fun invoke(connection: SQLiteConnection): List<MatchPollOptionEntity> = GetPollOptionsQuery(pollId).invoke(connection)
}
