package unnamed

/** Kinds of pop-up that are shown and tracked. */
enum class PopupType {
    GAME_HOME_POPUP,
    GAME_HOME_QUIT,
    GAME_SHORTCUT_POPUP,
    NEW_USER_POLITICAL_POPUP,
}
