/*
 * Data access for match polls and their options, backed by a RoomDatabase. Each DAO method hands
 * its query to a block through performSuspending, createFlow or performInTransactionSuspending,
 * and chooses per call whether the work is read-only and whether it runs in a transaction. Option
 * rows are loaded through readOptions. It seeds a LongSparseArray with one poll id, and
 * fetchPollOptions then fills that key's list with one IN query, or with chunked queries when the
 * map holds more than 999 keys. Upserts of MatchPollEntity go through upsertAdapter, which pairs
 * the insert and update adapters.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray

import androidx.collection.LongSparseArray
import kotlinx.coroutines.flow.Flow

class MatchPollDaoImpl(
    val database: RoomDatabase
) : MatchPollDao {

    /**
     * Room's upsert first tries the insert statement. On a uniqueness conflict it runs the update
     * statement for the same entity instead.
     */
    val upsertAdapter = EntityUpsertAdapter<MatchPollEntity>(
        MatchPollInsertAdapter(3),
        MatchPollUpdateAdapter()
    )

    override suspend fun upsertPoll(
        matchId: Long,
        pollId: Int,
        question: String?,
        answers: Int,
        isActive: Boolean
    ): Long {
        // Runs the inherited implementation inside one transaction, so whatever statements it
        // issues commit or roll back together.
        return performInTransactionSuspending(database) {
            super.upsertPoll(matchId, pollId, question, answers, isActive)
        }
    }

    override fun observePollOptions(pollId: Long): Flow<List<MatchPollOptionEntity>> {
        // The flow re-runs its block whenever either listed table is invalidated, so a change to
        // an option or to the poll itself emits a new list. The block runs inside a transaction.
        return createFlow(
            db = database,
            inTransaction = true,
            tableNames = arrayOf("match_poll_option", "match_poll"),
            block = ObservePollQuery(pollId, this)
        )
    }

    override suspend fun getPollOptions(pollId: Long): List<MatchPollOptionEntity> {
        return performSuspending(
            db = database,
            isReadOnly = true,
            inTransaction = false,
            block = GetPollOptionsQuery(pollId)
        )
    }

    override suspend fun getPollOptionsSnapshot(pollId: Long): List<MatchPollOptionEntity> {
        return performSuspending(
            db = database,
            isReadOnly = true,
            inTransaction = false,
            block = GetPollOptionsSnapshotQuery(pollId)
        )
    }

    override suspend fun updatePoll(entity: MatchPollEntity): Int {
        return performSuspending(
            db = database,
            isReadOnly = false,
            inTransaction = true,
            block = UpdatePollCall(this, entity)
        )
    }

    override suspend fun getPollsByMatch(matchId: Long): Int {
        // Counts the match_poll rows for the match; if no result row comes back, the count is 0.
        return performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT COUNT(*) FROM `match_poll` WHERE `match_id` = ?").use {
                it.bindLong(1, matchId)
                if (it.step()) it.getLong(0).toInt() else 0
            }
        }
    }

    override suspend fun getPollId(matchId: Long): Long? = performSuspending(database, true, false, MatchPollIdQuery(matchId))

    override suspend fun upsert(entity: MatchPollEntity): Long =
        performSuspending(database, false, true) { upsertAdapter.upsertAndReturnId(it, entity) }

    /** The options of the poll, in position order. */
    fun readOptions(connection: SQLiteConnection, pollId: Long): List<MatchPollOptionEntity> {
        val map = LongSparseArray<MutableList<MatchPollOptionEntity>>()
        // The key must be in the map before the fetch, because fetchPollOptions only appends to
        // lists already present. This also makes the !! below hold.
        map.put(pollId, ArrayList())
        fetchPollOptions(connection, map)
        // Rows arrive in no set order, so the list is sorted by position here.
        return map.get(pollId)!!.sortedBy { it.position }
    }

    fun fetchPollOptions(
        connection: SQLiteConnection,
        pollMap: LongSparseArray<MutableList<MatchPollOptionEntity>>
    ) {
        // With no keys there is nothing to look up, so no statement is prepared.
        if (pollMap.isEmpty()) {
            return
        }
        // Too many keys for one query: fetch in batches
        if (pollMap.size() > 999) {
            // Splits the map into chunks of at most 999 keys and runs the callback on each chunk,
            // so every chunk takes the single-query path below.
            recursiveFetchLongSparseArray(
                pollMap,
                true,
                FetchPollOptionsCall(0, this, connection)
            )
            return
        }
        val stringBuilder = StringBuilder()
        stringBuilder.append("SELECT `id`,`poll_id`,`position`,`title`,`icon_url`,`proportion`,`show_icon_from_client`,`selected` FROM `match_poll_option` WHERE `poll_id` IN (")
        val keyCount = pollMap.size()
        // For three keys this yields "IN (?,?,?)"; the keys are then bound at indexes 1 to 3 in
        // map order.
        appendPlaceholders(stringBuilder, keyCount)
        stringBuilder.append(")")
        val sql = stringBuilder.toString()
        val statement = connection.prepare(sql)
        var bindIndex = 1
        repeat(pollMap.size()) { index ->
            statement.bindLong(bindIndex, pollMap.keyAt(index))
            bindIndex++
        }
        try {
            val pollIdColumn = getColumnIndex(statement, "poll_id")
            // Without a poll_id column no row can be matched to a key, so the lists stay as they
            // were. The finally block still closes the statement.
            if (pollIdColumn == -1) {
                return
            }
            while (statement.step()) {
                val key = statement.getLong(pollIdColumn)
                val optionList = pollMap.get(key)
                // Rows whose poll_id is not a key in the map are skipped.
                if (optionList != null) {
                    // The other columns are read by position, which holds only while the SELECT
                    // list above keeps this order.
                    val id = statement.getLong(0)
                    val pollRef = statement.getLong(1)
                    val position = statement.getLong(2).toInt()
                    val title = statement.getText(3)
                    val iconUrl = if (statement.isNull(4)) null else statement.getText(4)
                    // proportion is read as a double and narrowed to Float. The two flags below
                    // are true for any nonzero stored integer.
                    val proportion = statement.getDouble(5).toFloat()
                    val showIconFromClient = statement.getLong(6).toInt() != 0
                    val selected = statement.getLong(7).toInt() != 0
                    optionList.add(
                        MatchPollOptionEntity(
                            id = id,
                            pollId = pollRef,
                            position = position,
                            title = title,
                            iconUrl = iconUrl,
                            proportion = proportion,
                            showIconFromClient = showIconFromClient,
                            selected = selected
                        )
                    )
                }
            }
        } finally {
            // Closing in finally releases the statement on the early return and on any exception
            // from step or the getters.
            statement.close()
        }
    }
}
