/*
 * Holds the suspended state of the view model's buildPageUrl. The page info, two Uri builders, the
 * resumed result and the label survive across a suspension. Resuming re-enters buildPageUrl with
 * this same object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import android.net.Uri;

import com.opera.android.apexfootball.page.MatchDetailPageInfo;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.matchdetails.FootballMatchH5ViewModel", f = "FootballMatchH5ViewModel.kt", l = 49, m = "buildH5Url")
public final class FootballMatchBuildUrlContinuation extends ContinuationImpl {
    public MatchDetailPageInfo pageInfo;

    public Uri.Builder baseBuilder;

    public Uri.Builder urlBuilder;

    public Object result;

    public int label;

    public final MatchDetailViewModel viewModel;

    public FootballMatchBuildUrlContinuation(MatchDetailViewModel matchDetailViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = matchDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit of the label marks this object as a resumption, so buildPageUrl can
        // reuse it instead of creating a new state object.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.buildPageUrl(this);
    }
}
