package unnamed

import java.util.concurrent.Callable

/** Reads the cached home games of the repository: the result is (source, games), source 4 being the games list. */
class HomeCacheQuery(private val repository: GameListRequest, private val source: Int) : Callable<Any> {
    override fun call(): Any = Pair(source, repository.cachedGames())
}
