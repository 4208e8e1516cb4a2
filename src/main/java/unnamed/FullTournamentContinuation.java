/*
 * Continuation object for a suspended getFullTournament call on NetworkDataProvider. When resumed,
 * it stores the delivered value in result, marks label, and calls getFullTournament again with
 * itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c="com.opera.android.apexfootball.NetworkDataProvider", f="NetworkDataProvider.kt", l=116, m="getFullTournament-gIAlu-s")
public final class FullTournamentContinuation
extends ContinuationImpl {
    public Object result;
    public int label;
    public final NetworkDataProvider provider;

    public FullTournamentContinuation(NetworkDataProvider networkDataProvider, ContinuationImpl continuation) {
        super(continuation);
        this.provider = networkDataProvider;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object object) {
        this.result = object;
        // Sets the top (sign) bit of label before re-entry; for example, label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Object value = this.provider.getFullTournament(null, this);
        // A suspension marker passes through unwrapped; any other value is wrapped as a kotlin.Result.
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return ResultWrapper.success(value);
    }
}
