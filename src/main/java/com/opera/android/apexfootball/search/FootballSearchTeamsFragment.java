package com.opera.android.apexfootball.search;

import androidx.annotation.NonNull;

import kotlin.Lazy;

import unnamed.SearchTeamsFragmentBase;

/**
 * The football team search screen, on its Hilt-style base SearchTeamsFragmentBase (which injects it): a team picked
 * in it is followed through the page's team actions model (g) and the screen closes (ActionRelay.h); a team tapped
 * opens its page (ForwardingCallback5). Abstract: only the members those callers use are known.
 */
public abstract class FootballSearchTeamsFragment extends SearchTeamsFragmentBase {
    /** What the search was opened with; c: whether a team followed from it gets its match alerts. */
    public interface Options {
        boolean getC();
    }

    /** The team actions model (MatchActionsViewModel), made when first used. */
    @NonNull
    public abstract Lazy<?> getG();

    @NonNull
    public abstract Options e0();
}
