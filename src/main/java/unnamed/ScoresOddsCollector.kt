/*
 * Forwards each invocation's game id to the controller's suspending collect.
 */
package unnamed

class ScoresOddsCollector(
    private val controller: ScoresOddsController,
) {
    suspend operator fun invoke(gameId: String) {
        controller.collect(gameId)
    }
}
