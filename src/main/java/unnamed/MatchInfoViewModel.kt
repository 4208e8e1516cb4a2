/*
 * A ViewModel that receives a match info use case and a refresh use case but defines no members.
 */
package unnamed

internal class MatchInfoViewModel(
    private val getMatchInfoUseCase: GetMatchInfoUseCase,
    private val refreshUseCase: RefreshUseCase
) : androidx.lifecycle.ViewModel() {

}
