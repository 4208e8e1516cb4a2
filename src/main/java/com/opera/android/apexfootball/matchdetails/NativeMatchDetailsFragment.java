package com.opera.android.apexfootball.matchdetails;

import unnamed.ApexFootballReporter;
import unnamed.ComponentFragment;
import unnamed.MatchDetailTabsAdapter;
import unnamed.MatchDetailsViewModel;

/**
 * The native match details screen, on its Hilt-style base ComponentFragment, as its first-commit users reach it
 * (the base injects it); the match details that the app shows are the H5 FootballMatchDetailsFragment.
 */
public abstract class NativeMatchDetailsFragment extends ComponentFragment {
    /** The activity's match view model, whose selection the screen's toggle sets (ClickActionListener2). */
    public abstract MatchDetailsViewModel getViewModel();

    /** The pager's adapter of the match's tabs, whose taps MatchDetailsTapHandler reports. */
    public abstract MatchDetailTabsAdapter getAdapter();

    public abstract ApexFootballReporter getApexFootballReporter();
}
