package com.opera.android.apexfootball.search;

import unnamed.HiltFragment6;

/**
 * The football country search screen, as its injector names it; its up button (TypedClickListener's
 * default kind) navigates up. Its Hilt-style base HiltFragment6 injects it through the fragment component.
 */
public final class SearchCountryFragment extends HiltFragment6 {
}
