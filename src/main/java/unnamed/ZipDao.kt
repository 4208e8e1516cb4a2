package unnamed

/** Access to the accelerator's cached game packages (`table_acc_games`). */
interface ZipDao {
    fun findByGameId(gameId: String): WebViewConfig?

    /** Stores the row's access time and state. */
    fun update(config: WebViewConfig)
}
