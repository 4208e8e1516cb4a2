package unnamed

/**
 * Loads the games list of the games home page; the list goes to the stored games
 * (GameListRepository). In load mode 1 the new list replaces the stored one, in any other mode it
 * is added to it.
 */
class GamesListLoader(@JvmField val loadMode: Int)
