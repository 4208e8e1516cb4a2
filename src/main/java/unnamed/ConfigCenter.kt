package unnamed

/**
 * The games SDK's remote configuration (GameListFragment2 reads its shortcut switch): null until a configuration
 * is loaded, which nothing in the app does, so the games list shows its plain title.
 */
object ConfigCenter {
    @JvmStatic
    var config: RemoteConfig? = null

    /** A loaded configuration. */
    interface RemoteConfig {
        val config: Settings?
    }

    /** The configuration's switches. */
    interface Settings {
        fun isShortcutEnable(): Boolean
    }
}
