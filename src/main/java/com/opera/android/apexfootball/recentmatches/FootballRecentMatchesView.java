package com.opera.android.apexfootball.recentmatches;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import unnamed.ApexFootballService;
import unnamed.RecentMatchesLayout;

/**
 * A list of a team's recent matches (FootballRecentMatchesBinding keeps two), on its Hilt-style base
 * RecentMatchesLayout, which injects the football service (FootballViewInjector).
 */
public abstract class FootballRecentMatchesView extends RecentMatchesLayout {
    @Nullable
    public ApexFootballService footballService;

    public FootballRecentMatchesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
