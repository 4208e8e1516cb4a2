package unnamed

/**
 * What the Shake & Win page's "shakeWinJsInterface" bridge answers with: closing the screen, the
 * client's language, its name, version and hashed device id, the host package, and opening a link of
 * the news app.
 */
class ShakeWinJsHandler(
    val onClose: () -> Unit,
    val localization: ValueProvider<String>,
    val clientInfo: ClientInfo,
    val packageName: String,
    private val deepLinkOpener: (String, Boolean) -> Unit,
) {
    class ClientInfo(val name: String, val version: String, val haid: String?)

    fun openOperaNewsDeepLink(deepLink: String, fromPush: Boolean) = deepLinkOpener(deepLink, fromPush)
}

/** What the Shake & Win page's report bridge does with each interaction it names. */
class ShakeWinJsReportHandler(val onInteraction: (String) -> Unit)
