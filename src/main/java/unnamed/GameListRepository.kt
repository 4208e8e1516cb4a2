package unnamed

import com.fenririx.play.home.db.GamesHomeDatabase

/** The stored games of the games home page: the rows of the games home database's games table. */
class GameListRepository private constructor() {

    /** Stores each game of the list (a row of the games table), replacing a stored row of the same id. */
    fun saveGames(games: List<*>) {
        val dao = GamesHomeDatabase.getInstance().gamesDao
        for (game in games) {
            dao.addItem(game as RegistryItem)
        }
    }

    companion object {
        @Volatile
        private var instance: GameListRepository? = null

        /** The one repository, made on first use. */
        @JvmStatic
        fun getInstance(): GameListRepository =
            instance ?: synchronized(this) { instance ?: GameListRepository().also { instance = it } }
    }
}
