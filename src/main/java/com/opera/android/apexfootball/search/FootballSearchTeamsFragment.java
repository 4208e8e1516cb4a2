package com.opera.android.apexfootball.search;

/**
 * The football team search screen, as its injector names it.
 */
public final class FootballSearchTeamsFragment {
}
