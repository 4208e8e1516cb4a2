package unnamed

/** The pop-ups of the games home, in the order their executors are checked. */
enum class GameDialogType {
    GAME_SHORTCUT_BOTTOM_VIEW,
    GAME_HOME_AD_POPUP,
    GAME_HOME_POPUP,
    GAME_POPUP,
    GAME_SHORTCUT_POPUP,
}
