package unnamed

/** A row of table_games in the games home database: a game, by id, with its JSON and update time. */
data class RegistryItem(
    val id: Long = 0,
    val gameId: String?,
    val updateTime: Long,
    val gameInfo: String?,
)
