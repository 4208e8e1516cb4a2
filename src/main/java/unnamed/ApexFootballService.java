/*
 * Contract of the football feature. It creates and navigates embedded football fragments and
 * pages, and registers observers for teams, matches, tournaments, events and followed items. It
 * fetches a single team, match or tournament by id with a shouldFollow flag, and exposes the
 * feature state and an enabled flag. Results come back through the passed callbacks, observers or
 * Flow rather than through return values.
 */
package unnamed;

import java.util.ArrayList;

import com.opera.android.apexfootball.FavoritesTabPage;
import com.opera.android.apexfootball.FootballNavFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface ApexFootballService {
    void navigateEmbeddedFragment(@NotNull FootballNavFragment footballNavFragment, @NotNull FootballPage target);

    void observeTeam(@NotNull FootballPublisher footballPublisher, @NotNull SwitchFunction callback);

    void observeMatch(@NotNull MatchPublisher matchPublisher, @NotNull TournamentListMapper tournamentListMapper);

    void observeEvents(@NotNull EventsObserver eventsObserver);

    void observeTournament(@NotNull TournamentPublisher tournamentPublisher, @NotNull TournamentsObserver tournamentsObserver);

    void observeFollowChanges(@NotNull SubscribedTeamMapper subscribedTeamMapper);

    /**
     * A Kotlin suspend function as seen from Java: the continuation receives the completion, and
     * the returned Object may be the coroutine suspension marker instead of a value.
     */
    Object updateFollowedList(@NotNull ArrayList<FavoritesTabPage> items, @NotNull Continuation<? super Unit> continuation);

    void navigate(@NotNull FootballPage target);

    void fetchTeam(long teamId, boolean shouldFollow, @NotNull FootballPublisher.FavoriteCallbackAdapter favoriteCallbackAdapter);

    /** Hands the followed teams, as a List of Team, to the callback once. */
    void requestSubscribedTeams(@NotNull kotlin.jvm.functions.Function1<Object, Object> callback);

    /** Hands whether the team is followed, as a Boolean, to the callback once. */
    void checkSubscription(long teamId, boolean refresh, @NotNull kotlin.jvm.functions.Function1<Object, ?> callback);

    void observeFollowed(@NotNull FollowedObserver followedObserver);

    /**
     * Also a suspend function; it takes the match id, the selected betting odd and the
     * shouldFollow flag.
     */
    Object refreshOdds(long matchId, @NotNull BettingOddSelection bettingOddSelection, boolean shouldFollow, @NotNull Continuation<? super Unit> continuation);

    void fetchMatch(long matchId, boolean shouldFollow, @NotNull MatchPublisher.SubscriptionCallback subscriptionCallback);

    void fetchTournament(long tournamentId, boolean shouldFollow, @NotNull TournamentPublisher.SubscriptionCallback callback);

    @NotNull
    FootballNavFragment createEmbeddedFootballFragment();

    @NotNull
    FlowState getState();

    @NotNull
    Flow<Boolean> observeEnabled();
}
