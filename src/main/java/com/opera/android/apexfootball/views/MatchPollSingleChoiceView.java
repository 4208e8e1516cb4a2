package com.opera.android.apexfootball.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ApexFootballService;

/**
 * A single-choice match poll: the root of its binding (MatchPollSingleChoiceBinding), which holds its image, progress
 * and text views. It is made by the layout inflater, and no file gives more of it.
 */
public class MatchPollSingleChoiceView extends FrameLayout {
    /** The app's football service, which the view injector sets (FootballViewInjector). */
    @Nullable
    public ApexFootballService footballService;

    public MatchPollSingleChoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
