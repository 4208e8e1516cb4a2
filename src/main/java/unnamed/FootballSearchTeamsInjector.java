package unnamed;

import com.opera.android.apexfootball.search.FootballSearchTeamsFragment;

/**
 * The side of the fragment component that fills the injected fields of the football team search (SearchTeamsFragmentBase
 * attaches through it).
 */
public interface FootballSearchTeamsInjector {
    void injectFootballSearchTeamsFragment(FootballSearchTeamsFragment fragment);
}
