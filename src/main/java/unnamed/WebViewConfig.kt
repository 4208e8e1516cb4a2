package unnamed

/**
 * One cached game package of the CDN accelerator: a row of `table_acc_games` (AccZipDatabase).
 * [rootPath] is where the unpacked files are, [originDomain] the host they stand in for; [state] is
 * the row's cacheState ([STATE_INVALID] once a load from it failed), [lastAccessTime] its accessedTs.
 */
class WebViewConfig(
    val gameId: String,
    val md5: String,
    val rootPath: String,
    val originDomain: String,
    val downloadTime: Long,
    var lastAccessTime: Long,
    var state: Int,
) {
    override fun toString(): String = "WebViewConfig(gameId=$gameId, md5=$md5, rootPath=$rootPath, state=$state)"

    companion object {
        const val STATE_INVALID = 1
    }
}
