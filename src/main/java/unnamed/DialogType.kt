package unnamed

/** Which dialog a GameDialogParams asks the games home to show. */
enum class DialogType {
    CONFIRM,
    CONFIRM_ALTERNATE,
    SHORTCUT_BACK,
    SHORTCUT_BOTTOM,
    POPUP,
    GAME_HOME_POPUP,
    GAME_HOME_AD_POPUP,
}
