/*
 * Single-method callback that receives a FootballTournamentFragment.
 */
package unnamed;

import com.opera.android.apexfootball.tournamentdetails.FootballTournamentFragment;

public interface TournamentDetailsListener {
    void onTournamentDetailsOpened(FootballTournamentFragment fragment);
}
