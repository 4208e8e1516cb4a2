package unnamed

/** Which dialog a GameDialogParams asks the games home to show, and the executor that posts it. */
enum class DialogType(val executor: GameDialogType) {
    CONFIRM(GameDialogType.GAME_POPUP),
    CONFIRM_ALTERNATE(GameDialogType.GAME_POPUP),
    SHORTCUT_BACK(GameDialogType.GAME_SHORTCUT_POPUP),
    SHORTCUT_BOTTOM(GameDialogType.GAME_SHORTCUT_BOTTOM_VIEW),
    POPUP(GameDialogType.GAME_HOME_AD_POPUP),
    GAME_HOME_POPUP(GameDialogType.GAME_HOME_POPUP),
    GAME_HOME_AD_POPUP(GameDialogType.GAME_HOME_AD_POPUP),
}
