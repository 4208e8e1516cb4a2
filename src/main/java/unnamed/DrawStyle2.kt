package unnamed

/**
 * What a football page may ask of the app through its "football" bridge (FootballWebView.FootballJsBridge);
 * DrawStyle is the unrelated JSON response callback of the same name.
 */
interface DrawStyle2 {
    fun canMakeBet(): Boolean

    fun close()

    fun containsBet(betJson: String): Boolean

    fun getClientName(): String

    fun getClientVersion(): String

    fun makeBet(betJson: String, autoConfirm: Boolean)

    fun switchTab(pageId: String, extra: String)
}
