/*
 * Coroutine continuation for a suspended refreshLiveMatches call. When resumed, it stores the
 * result, sets the top bit of label and calls loadMatches again with itself. The suspend function
 * then continues from the state saved in this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.opera.android.apexfootball.FootballLiveViewModel",
        f = "FootballLiveViewModel.kt",
        l = {37, 43},
        m = "refreshLiveMatches"
)
public final class RefreshLiveMatchesContinuation extends ContinuationImpl {

    public final FootballMatchesViewModel viewModel;
    public Object result;
    public int label;
    public FootballMatchesViewModel owner;

    public RefreshLiveMatchesContinuation(FootballMatchesViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }
    @Override
    public final Object invokeSuspend(final @NotNull Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return viewModel.loadMatches(this);
    }
}
