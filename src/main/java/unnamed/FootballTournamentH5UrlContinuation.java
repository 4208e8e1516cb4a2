/*
 * Holds the suspended state of FootballTournamentH5ViewModel.buildH5Url. Its fields keep the URL
 * builders, tournament info and resume label across a suspension. invokeSuspend stores the resumed
 * value and re-enters buildH5Url with this same object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import android.net.Uri;

import com.opera.android.apexfootball.page.TournamentDetailPageInfo;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.tournamentdetails.FootballTournamentH5ViewModel", f = "FootballTournamentH5ViewModel.kt", l = 43, m = "buildH5Url")
public final class FootballTournamentH5UrlContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Uri.Builder baseUrlBuilder;

    public TournamentDetailPageInfo tournamentInfo;
    public Uri.Builder urlBuilder;

    public final FootballTournamentH5ViewModel this$0;

    public FootballTournamentH5UrlContinuation(FootballTournamentH5ViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Sets the sign bit while keeping the lower label bits, the usual Kotlin coroutine mark
        // that tells buildH5Url it is resuming this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildH5Url(this);
    }
}
