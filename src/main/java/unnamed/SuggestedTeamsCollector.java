/*
 * Coroutine block that turns one teams update into list items. invoke makes a fresh copy holding
 * the update through create and runs it at once. invokeSuspend wraps each team with its selection
 * state, read from the shared state flow, and passes the finished list to the result sink without
 * suspending.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import com.opera.android.apexfootball.model.Team;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.opera.android.apexfootball.onboarding.FootballSuggestedTeamsFragment$setUp$5$1", f = "FootballSuggestedTeamsFragment.kt", l = {}, m = "invokeSuspend")
public final class SuggestedTeamsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // The update being processed; create sets it before invokeSuspend runs, and invokeSuspend
    // casts it to TeamsUpdate.
    public Object pendingTeams;
    public final ActionHolder resultSink;
    public final FlowState teamsState;

    public SuggestedTeamsCollector(ActionHolder resultSink, FlowState teamsState, Continuation continuation) {
        super(2, continuation);
        this.resultSink = resultSink;
        this.teamsState = teamsState;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each call gets its own instance, so pendingTeams belongs to one update only.
        SuggestedTeamsCollector collector = new SuggestedTeamsCollector(resultSink, teamsState, continuation);
        collector.pendingTeams = value;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((SuggestedTeamsCollector) (Object) create((TeamsUpdate) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(result);

        Iterable teams = ((TeamsUpdate) this.pendingTeams).teams;
        // Presizes the list to the collection size, or to 10 when teams is not a Collection.
        int size = kotlin.collections.CollectionsKt.collectionSizeOrDefault(teams, 10);
        ArrayList<TeamItem> list = new ArrayList<TeamItem>(size);
        Iterator iterator = teams.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            final Team team = (Team) next;
            {
                // The selection list is read again for each team, so a state change during the
                // loop can give teams different snapshots.
                List value = (List) teamsState.state.getValue();
                TeamSelection selection = TeamSelection.of(team.getId(), value);

                list.add(new TeamItem(team, selection, 2));
            }
        }

        // The sink receives the whole list once, after all teams are mapped; an empty update
        // submits an empty list.
        resultSink.submitResults(list);
        return Unit.INSTANCE;
    }
}
