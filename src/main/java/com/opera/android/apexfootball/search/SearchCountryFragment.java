package com.opera.android.apexfootball.search;

/**
 * The football country search screen, as its injector names it.
 */
public final class SearchCountryFragment {
}
