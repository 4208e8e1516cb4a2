/*
 * Continuation for NetworkDataProvider.getScores. On resume it stores the result and calls
 * getScores again, passing itself. A suspended marker is returned unchanged, and any other value
 * is wrapped with ResultWrapper.success.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.NetworkDataProvider", f = "NetworkDataProvider.kt", l = {49}, m = "getScores-gIAlu-s")
public final class GetScoresContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final  NetworkDataProvider repository;

    public GetScoresContinuation(NetworkDataProvider provider, ContinuationImpl continuation) {
        super(continuation);
        this.repository = provider;
    }

    @Override
  public final  Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the top bit, keeping label's lower bits.
        this.label |= Integer.MIN_VALUE;
        Object scores = this.repository.getScores(null, this);
        return scores == CoroutineSingletons.COROUTINE_SUSPENDED ? scores : ResultWrapper.success(scores);
    }
}
