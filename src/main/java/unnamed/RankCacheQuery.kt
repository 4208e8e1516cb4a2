package unnamed

/** The ranking of the cached home games: the best rated ones, at most size of them, as (8, games). */
class RankCacheQuery(private val repository: GameListRequest, private val size: Int) : java.util.concurrent.Callable<Any> {
    override fun call(): Any =
        Pair(8, repository.cachedGames().sortedByDescending { it.rating?.toFloatOrNull() ?: 0f }.take(size))
}
