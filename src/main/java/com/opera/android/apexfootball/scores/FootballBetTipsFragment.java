package com.opera.android.apexfootball.scores;

/**
 * The page of football bet tips.
 */
public class FootballBetTipsFragment {
}
