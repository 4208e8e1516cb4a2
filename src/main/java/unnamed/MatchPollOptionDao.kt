package unnamed

/** Reads and writes the options of match polls; MatchPollOptionDaoImpl runs the queries. */
interface MatchPollOptionDao {
    suspend fun insertPollOptionProportion(optionId: Long, optionPosition: Int, proportion: Float)

    suspend fun loadPollOptions(pollId: Long): List<MatchPollOptionEntity>

    suspend fun updatePollSelection(pollId: Long, optionPosition: Int): Boolean

    suspend fun deletePollOptions(pollId: Long) {
        deleteOptionsById(pollId)
    }

    suspend fun deleteOptionsById(pollId: Long)

    suspend fun replacePollOptions(pollId: Long, options: List<MatchPollOptionEntity>) {
        deleteOptionsById(pollId)
        for (option in options) insertPollOption(option)
    }

    suspend fun insertPollOption(option: MatchPollOptionEntity)

    /** Updates the option at that position of the poll, or adds it when the poll has none there. */
    suspend fun savePollOption(
        pollId: Long,
        option: Int,
        title: String,
        iconUrl: String?,
        proportion: Float,
        showIconFromClient: Boolean,
    ) {
        val id = setOptionSelected(pollId, option)
        if (id == null) {
            insertPollOption(MatchPollOptionEntity(0, pollId, option, title, iconUrl, proportion, showIconFromClient, false))
        } else {
            updatePollOptionDetails(id, title, iconUrl, proportion, showIconFromClient)
        }
    }

    /** Stores the vote share of each option of the poll, by option position. */
    suspend fun updateProportions(pollId: Long, proportions: List<Float>) {
        for ((position, proportion) in proportions.withIndex()) insertPollOptionProportion(pollId, position, proportion)
    }

    suspend fun setOptionSelected(pollId: Long, optionId: Int): Long?

    suspend fun updatePollOptionDetails(id: Long, title: String, iconUrl: String?, proportion: Float, showIconFromClient: Boolean)

    suspend fun removePollOptions(pollId: Long)
}
