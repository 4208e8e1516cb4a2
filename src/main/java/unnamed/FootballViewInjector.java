/*
 * Fills the football service field of recent-matches views and single-choice poll views from the
 * component's provider, making a separate get() call for each injected view; the component is
 * fixed at construction.
 */
package unnamed;

import com.opera.android.apexfootball.recentmatches.FootballRecentMatchesView;
import com.opera.android.apexfootball.views.MatchPollSingleChoiceView;

public final class FootballViewInjector implements RecentMatchesViewInjector, MatchPollViewInjector, FootballViewsEntryPoint {
    public final AppComponent component;

    public FootballViewInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void injectRecentMatches(FootballRecentMatchesView recentMatchesView) {
        recentMatchesView.footballService = component.footballServiceProvider.get();
    }

    @Override
    public final void injectPollChoice(MatchPollSingleChoiceView pollSingleChoiceView) {
        pollSingleChoiceView.footballService = component.footballServiceProvider.get();
    }
}
