/*
 * Wraps a call to MatchTableSubFragmentViewHolder.openTournament with a fixed holder and fragment
 * as a Kotlin no-argument function. This lets it be passed wherever a Function0 is expected.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenTournamentAction
        extends kotlin.jvm.internal.FunctionReferenceImpl
        implements Function0 {

    public final MatchTableSubFragmentViewHolder holder;
    public final MatchInfoFragment fragment;

    public OpenTournamentAction(MatchTableSubFragmentViewHolder holder,
                                MatchInfoFragment fragment
    ) {
        // Arity 0, owner class, name and JVM signature describe the referenced function to
        // Kotlin's function-reference support.
        super(0, MatchTableSubFragmentViewHolder.class, "openTournament",
                "_init_$openTournament(Lcom/opera/android/apexfootball/matchtablecomponent/MatchTableSubFragmentViewHolder;Landroidx/fragment/app/Fragment;)V",
                0);
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        MatchTableSubFragmentViewHolder.openTournament(holder, fragment);
        return Unit.INSTANCE;
    }

}
