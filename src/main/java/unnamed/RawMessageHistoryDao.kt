package unnamed

import androidx.room.RoomDatabase

class RawMessageHistoryDao(val __db: RoomDatabase) : RawMessageHistoryApi {
    init {
        RawMessageHistoryInsertAdapter(3)
    }

    override fun observeAll(): ObservableResult<List<RawMessageHistoryEntry>> {
        // The table list names only raw_message_history.
        return QueryFlows.createFlow(
            __db,
            false,
            arrayOf("raw_message_history"),
            QueryCallback(1)
        )
    }
}
