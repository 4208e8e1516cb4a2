/*
 * Receives callbacks from a tournament screen: tournament or team selection with an extra string,
 * a long-valued tournament update, and loading start and finish.
 */
package unnamed;

import com.opera.android.apexfootball.model.Team;
import com.opera.android.apexfootball.model.Tournament;

import org.jetbrains.annotations.NotNull;

public interface TournamentListener {
   void onTournamentSelected(@NotNull Tournament tournament, String str);

   void onLoadingFinished();

   void onLoadingStarted();

   void onTeamSelected(@NotNull Team team, String str);

   void onTournamentUpdated(long j);
}
