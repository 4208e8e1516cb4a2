package unnamed

/** The football database's store of match events. */
interface EventsDao {
    suspend fun insertAll(events: List<Any?>)
}
