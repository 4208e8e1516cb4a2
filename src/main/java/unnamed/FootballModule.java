package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.opera.android.apexfootball.ApexFootballImpl;
import com.opera.android.apexfootball.NewsApexFootballImpl;
import com.opera.android.apexfootball.db.FootballDatabase;

import kotlinx.coroutines.CoroutineScope;

/**
 * Module instance that InjectedApplication hands to AppComponent; it carries no state. It builds the football
 * service over the football database and preferences, and the forum onboarding source.
 */
public final class FootballModule {
    public ApexFootballService apexFootballService(Context context, CoroutineScope scope) {
        FootballDatabase database = Room.databaseBuilder(context, FootballDatabase.class, "football.db").build();
        FootballRepository repository = new FootballRepository(context, database.subscriptionDao());
        FootballPrefs prefs = new FootballPrefs(context);
        NewsfeedSettingsProvider settingsProvider = new NewsfeedSettingsProvider(context);
        GetFullMatchUseCase getFullMatch = new GetFullMatchUseCase(repository);
        TournamentListener apexFootball = new ApexFootballImpl(scope, new PanelConfig(), prefs, repository, getFullMatch,
                new FootballRootFragmentTracker());
        return new NewsApexFootballImpl(apexFootball, scope, prefs, repository, getFullMatch,
                new FollowMatchUseCase(repository), new GetFullTeamUseCase(repository), new FollowTeamUseCase(repository),
                new GetFullTournamentUseCase(repository), new TournamentSyncer(repository, settingsProvider, settingsProvider),
                new FootballSettingsChecker(repository, settingsProvider, settingsProvider), new ScoresOddsController(prefs),
                new ApexFootballReporter(context));
    }

    public ForumOnboardingSource forumOnboardingSource(Context context) {
        return new ForumOnboardingSourceImpl(context);
    }
}
