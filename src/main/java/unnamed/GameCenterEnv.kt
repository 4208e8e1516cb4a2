package unnamed

/** Where the games SDK's pages were opened from ("sdk" once GameListFragment2 shows them). */
object GameCenterEnv {
    @JvmStatic
    var source: String? = null
}
