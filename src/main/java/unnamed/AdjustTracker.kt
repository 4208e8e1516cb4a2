/*
 * Bundles a logger and an SDK instance with a fixed event id list and a token.
 */
package unnamed

class AdjustTracker(
    val logger: Logger3,
    val adjustSdk: AdjustSdk
) {
    val eventIds: List<Int> = listOf(755)

    val sdkToken = "Jy6PlrM3"
}
