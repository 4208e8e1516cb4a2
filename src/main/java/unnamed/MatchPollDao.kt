package unnamed

import kotlinx.coroutines.flow.Flow

/** Reads and writes the polls of matches (`match_poll`) and reads their options; MatchPollDaoImpl runs the queries. */
interface MatchPollDao {
    /** Stores the match's poll (server poll id as rule id, answer count as votes), updating the row the match already has; returns its row id. */
    suspend fun upsertPoll(matchId: Long, pollId: Int, question: String?, answers: Int, isActive: Boolean): Long {
        val id = getPollId(matchId) ?: 0L
        return upsert(MatchPollEntity(id, matchId, pollId.toLong(), answers.toLong(), !isActive, question))
    }

    suspend fun getPollId(matchId: Long): Long?

    suspend fun upsert(entity: MatchPollEntity): Long

    fun observePollOptions(pollId: Long): Flow<List<MatchPollOptionEntity>>

    suspend fun getPollOptions(pollId: Long): List<MatchPollOptionEntity>

    suspend fun getPollOptionsSnapshot(pollId: Long): List<MatchPollOptionEntity>

    suspend fun updatePoll(entity: MatchPollEntity): Int

    /** How many polls the match has. */
    suspend fun getPollsByMatch(matchId: Long): Int
}
