package unnamed

/** One played game of the games history (table table_history: _id, game_id, update_time, GAME_INFO). */
data class GameHistory(
    @JvmField val id: Int? = null,
    @JvmField val gameId: String? = null,
    @JvmField val updateTime: Long? = null,
    @JvmField val gameInfo: String? = null,
)
