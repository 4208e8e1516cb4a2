package unnamed

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection

/** Fills one batch of a poll-id map with the polls' options, for a relation fetch split in batches (kind 0: MatchPollDaoImpl). */
class FetchPollOptionsCall(
    val kind: Int,
    val dao: MatchPollDaoImpl,
    val connection: SQLiteConnection
) : Function1<LongSparseArray<MutableList<MatchPollOptionEntity>>, Unit> {
    override fun invoke(batch: LongSparseArray<MutableList<MatchPollOptionEntity>>) {
        dao.fetchPollOptions(connection, batch)
    }
}
