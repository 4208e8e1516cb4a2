package unnamed;

import com.opera.android.apexfootball.recentmatches.FootballRecentMatchesView;

/** The side of a view's component that injects a recent-matches list (RecentMatchesLayout, FootballViewInjector). */
public interface RecentMatchesViewInjector {
    void injectRecentMatches(FootballRecentMatchesView view);

    /** The base's name for the same step. */
    default void inject(FootballRecentMatchesView view) {
        injectRecentMatches(view);
    }
}
