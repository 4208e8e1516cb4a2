package unnamed;

import java.util.ArrayList;

import com.opera.android.apexfootball.FootballNavFragment;

import org.jetbrains.annotations.NotNull;

public interface ApexFootballService {
    void attach(@NotNull FootballNavFragment footballNavFragment, @NotNull EntityDeletionAdapter listener);

    void bindPublisher(@NotNull FootballPublisher footballPublisher, @NotNull SwitchFunction callback);

    void bindPublisherActions(@NotNull PublisherActions2 publisherActions2, @NotNull TournamentListMapper tournamentListMapper);

    void bindResult(@NotNull ResultCallback14 resultCallback14);

    void bindTeam(@NotNull TeamActions teamActions, @NotNull TeamListMapper teamListMapper);

    void bindTeamMapper(@NotNull SubscribedTeamMapper subscribedTeamMapper);

    /**
     * Returns a plain Object, so the caller decides how to use the result.
     */
    Object loadItems(@NotNull ArrayList arrayList, @NotNull LoadItemsCallback loadItemsCallback);

    void setAdapter(@NotNull EntityDeletionAdapter entityDeletionAdapter);

    void setFavorite(long j, boolean z, @NotNull FootballPublisher.FavoriteCallbackAdapter favoriteCallbackAdapter);

    void setResultCallback(@NotNull ResultCallback11 resultCallback11);

    /**
     * Returns a plain Object, so the caller decides how to use the result.
     */
    Object selectOrPlaceScore(long j, @NotNull BettingOddSelection bettingOddSelection, boolean z, @NotNull ShortDateFormatter shortDateFormatter);

    void setSubscribed(long j, boolean z, @NotNull PublisherActions2.SubscriptionCallback subscriptionCallback);

    void setTeamSubscription(long j, boolean z, @NotNull TeamActions.Callback callback);

    @NotNull
    FootballNavFragment getMatch();

    @NotNull
    FlowState getState();

    @NotNull
    ObservableValue<Boolean> observeEnabled();
}
