/*
 * Suspend-state object for FootballRepository.getFullTournament. It holds the locals that must
 * outlive its suspension points, the last resumed result and the label of the point to resume at.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.opera.android.apexfootball.model.Tournament;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.FootballRepository", f = "FootballRepository.kt", l = {247, 248}, m = "getFullTournament")
public final class FullTournamentContinuation2 extends ContinuationImpl {

    public FootballRepository receiver;
    public Tournament state;
    public SubscriptionMapper repository;
    public Object result;
    public int label;
    public final FootballRepository owner;

    public FullTournamentContinuation2(FootballRepository to, ContinuationImpl from) {
        super(from);
        this.owner = to;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object data) {
        this.result = data;
        // Setting the sign bit of label marks this call as a resume, so getFullTournament reuses
        // this object instead of wrapping a new one and clears the bit before reading the label.
        this.label |= Integer.MIN_VALUE;
        // A null first argument is enough on resume, since the method continues from the fields
        // saved here rather than from its parameters.
        return this.owner.getFullTournament(null, this);
    }

}
