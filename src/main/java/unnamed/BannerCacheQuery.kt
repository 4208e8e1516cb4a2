package unnamed

/** The banner of the cached home games: those with a video picture to show on a big card, as (16, games). */
class BannerCacheQuery(private val repository: GameListRequest) : java.util.concurrent.Callable<Any> {
    override fun call(): Any = Pair(16, repository.cachedGames().filter { !it.videoPic.isNullOrEmpty() })
}
