package unnamed

/** The moment at which a games pop-up may be shown. */
enum class SceneType {
    LAUNCH,
    GAME_QUIT,
    GAME_HOME_QUIT,
}
