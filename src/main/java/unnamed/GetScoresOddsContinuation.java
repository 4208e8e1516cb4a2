/*
 * Holds the resume state of the suspending getScoresOdds call. On resumption, invokeSuspend stores
 * the result and sets the sign bit of label to mark a resume. It then re-enters getScoresOdds with
 * this object as the continuation, so the call picks up at its saved label. The repository field
 * keeps a value across the suspension.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.FootballRepository", f = "FootballRepository.kt", l = {276},
     m = "getScoresOdds")
public final class GetScoresOddsContinuation extends ContinuationImpl {
    public Object result;

    public FootballRepository repository;

    public int label;

    public final FootballRepository this$0;

    public GetScoresOddsContinuation(final FootballRepository $receiver,
            final ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(@NotNull final Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getScoresOdds(null, this);
    }
}
