package com.opera.android.apexfootball.matchdetails;

import unnamed.ComponentFragment;

/**
 * The native match details screen, on its Hilt-style base ComponentFragment, as its first-commit users reach it
 * (the base injects it); the match details that the app shows are the H5 FootballMatchDetailsFragment.
 */
public abstract class NativeMatchDetailsFragment extends ComponentFragment {
}
