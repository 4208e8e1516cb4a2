package unnamed;

import com.opera.android.apexfootball.views.MatchPollSingleChoiceView;

/** The side of a view's component that injects a match poll's choice view (FootballViewInjector). */
public interface MatchPollViewInjector {
    void injectPollChoice(MatchPollSingleChoiceView view);
}
