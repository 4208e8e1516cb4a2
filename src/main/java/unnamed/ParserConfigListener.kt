package unnamed

/** Keeps the fetched game parser config, in memory and under PARSER_CONFIG for later starts. */
object ParserConfigListener {
    @JvmStatic
    var config: String? = GamesSdkPrefs.prefs.getString("PARSER_CONFIG", null)
        private set

    fun onLoaded(text: String) {
        config = text
        GamesSdkPrefs.prefs.edit().putString("PARSER_CONFIG", text).apply()
    }
}
