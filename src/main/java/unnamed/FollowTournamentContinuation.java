/*
 * Resumption state for a suspending sync call: when resumed it keeps the result and re-enters the
 * owner's syncTournament with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.usecase.FollowTournamentUseCase", f = "FollowTournamentUseCase.kt", l = 24, m = "invoke")
public final class FollowTournamentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TournamentSyncer owner;

    public FollowTournamentContinuation(TournamentSyncer owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit marks that the call is resuming rather than starting.
        this.label |= Integer.MIN_VALUE;
        return owner.syncTournament(null, false, this);
    }
}
