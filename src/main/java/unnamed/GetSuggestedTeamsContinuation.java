/*
 * Continuation for the provider's suspend getSuggestedTeams call, holding the resumed result and
 * the label state between suspensions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.NetworkDataProvider", f = "NetworkDataProvider.kt", l = {124}, m = "getSuggestedTeams-gIAlu-s")
public final class GetSuggestedTeamsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final NetworkDataProvider this$0;

    public GetSuggestedTeamsContinuation(NetworkDataProvider networkDataProvider, ContinuationImpl updateSubscriptionContinuation) {
        super(updateSubscriptionContinuation);
        this.this$0 = networkDataProvider;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit of label follows the Kotlin coroutine convention that tells
        // getSuggestedTeams it is being resumed with this continuation, not called afresh.
        this.label |= Integer.MIN_VALUE;
        Object suggestedTeams = this.this$0.getSuggestedTeams(null, this);
        // While the call is still suspended the marker is passed up unchanged; a finished value is
        // wrapped as a success.
        if (suggestedTeams == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return suggestedTeams;
        }
        return ResultWrapper.success(suggestedTeams);
    }
}
