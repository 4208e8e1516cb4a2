package unnamed;

import com.opera.android.apexfootball.teamdetails.FootballTeamFragment;

/**
 * The side of the fragment component that fills the injected fields of a team page
 * (HiltFragmentBase4 attaches through it).
 */
public interface FootballTeamFragmentInjector {
    void injectFootballTeamFragment(FootballTeamFragment fragment);
}
